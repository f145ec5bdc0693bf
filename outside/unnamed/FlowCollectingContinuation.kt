/*
 * Suspending function object that calls source.execute with enabled and a new CollectBlock built
 * from its own fields; scope goes unused.
 */
package unnamed

class FlowCollectingContinuation(
    val sink: ValueSink,
    val source: SwitchableSource,
    val enabled: Boolean,
) : suspend (LaunchScope) -> Any? {

    override suspend fun invoke(scope: LaunchScope): Any? {
        return source.execute(enabled, CollectBlock(null, sink, source, enabled))
    }
}
