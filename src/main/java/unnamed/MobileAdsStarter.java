package unnamed;

/**
 * What is left of the Mobile Ads start-up listener: the screens create it before asking for
 * consent, and the start itself is the initialized step of DispatchTask once ads may be requested.
 * The start's result asks for nothing, so the listener holds and does nothing.
 */
public final class MobileAdsStarter {
}
