/*
 * Runs one of two background jobs, chosen by the kind given to the constructor, with the target
 * cast to match that kind. Kind 0 treats the target as a JobIntentService: it takes queued work
 * items on the worker thread until none is left, and it calls back into the service after
 * completion or cancellation. Every other kind treats the target as a WebHolder. In that case
 * doInBackground builds a URL whose fragment carries the search parameters as an encoded query,
 * and onPostExecute loads that URL into the holder's WebView.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;

import androidx.core.app.JobIntentService;

import java.util.Set;
import java.util.TreeMap;

public final class BackgroundTask extends AsyncTask {
    public final int kind;
    public final Object target;

    public BackgroundTask(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final Object doInBackground(final Object[] array) {
        switch (this.kind) {
            default: {
                final WebHolder holder = (WebHolder)this.target;
                final Uri.Builder builder = new Uri.Builder();
                builder.scheme("https://").appendEncodedPath((String) ConfigKey.searchPath.getValue());
                final SearchParams c = holder.params;
                final String query = (String) c.query;
                // A null query is left out of the URL, but publisher id and app version are
                // appended whatever their values.
                if (query != null) {
                    builder.appendQueryParameter("query", query);
                }
                builder.appendQueryParameter("pubId", (String) c.publisherId);
                builder.appendQueryParameter("mappver", (String) c.appVersion);
                final TreeMap extras = (TreeMap) c.extras;
                // A TreeMap iterates in ascending key order, so the same extras always give the
                // same parameter order in the query.
                for (String s : (Set<String>) extras.keySet()) {
                    builder.appendQueryParameter(s, (String) extras.get(s));
                }
                final Uri build = builder.build();
                final String baseUrl = holder.getBaseUrl();
                final String encodedQuery = build.getEncodedQuery();
                final int length = baseUrl.length();
                // The buffer capacity is the base length, plus 1 for "#", plus the query length.
                // For example, an 11-character base and an 11-character query reserve 23
                // characters. String.valueOf keeps a null query from throwing here.
                final int length2 = String.valueOf(encodedQuery).length();
                // Only the encoded query of the built Uri is used, placed after "#" on the
                // holder's base URL.
                return StringUtil.build(new StringBuilder(length + 1 + length2), baseUrl, "#", encodedQuery);
            }
            case 0: {
                while (true) {
                    final JobIntentService jobIntentService = (JobIntentService)this.target;
                    final JobEngine engine = jobIntentService.z;
                    QueuedWork work;
                    // When the engine is present, it supplies the next item. Otherwise the list is
                    // checked and its head removed inside one synchronized block, so no other
                    // thread can take the same item.
                    if (engine != null) {
                        work = engine.dequeueWork();
                    } else {
                        synchronized (jobIntentService.D) {
                            if (jobIntentService.D.size() > 0) {
                                work = (QueuedWork) jobIntentService.D.remove(0);
                            } else {
                                work = null;
                            }
                        }
                    }
                    // A null item means nothing is queued, which ends the loop and gives the task
                    // a null result.
                    if (work == null) {
                        break;
                    }
                    work.getIntent();
                    ((JobIntentService)this.target).b();
                    // Each item is marked complete only after the service call for it returns.
                    work.complete();
                }
                return null;
            }
        }
    }

    @Override
    public void onCancelled(Object o) {
        switch (this.kind) {
            default: {
                super.onCancelled(o);
                return;
            }
            case 0: {
                ((JobIntentService)this.target).c();
            }
        }
    }

    @Override
    public final void onPostExecute(final Object o) {
        switch (this.kind) {
            default: {
                final WebHolder holder = (WebHolder)this.target;
                final WebView webView = holder.webView;
                final String s = (String)o;
                // Nothing is loaded when the view is gone or no URL was produced.
                if (webView != null && s != null) {
                    webView.loadUrl(s);
                    break;
                }
                break;
            }
            case 0: {
                ((JobIntentService)this.target).c();
            }
        }
    }
}
