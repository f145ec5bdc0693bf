/*
 * Completes an AdSession from a JSON callback. A failure becomes a RequestError, and a success is
 * passed through the parser holder's transformer and set as the result. Either way the
 * PendingRequest is finished in a finally block, so it is closed even if completing the session
 * throws.
 */
package unnamed;

import j$.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseHandler implements JsonCallback {

   public final AdSession callback;
   public final PendingRequest session;
   public final JsonParserHolder parser;

   public JsonResponseHandler(JsonParserHolder parser, PendingRequest session, AdSession callback) {
      // Only the parser holder is null-checked; session and callback are stored as given.
      Objects.requireNonNull(parser);
      this.parser = parser;
      this.session = session;
      this.callback = callback;
   }

   @Override
   public final void onFailure(String errorMessage) {
      PendingRequest sessionToClose = this.session;
      AdSession callback = this.callback;

      // An IllegalStateException thrown while completing the session is swallowed, and the finish
      // call in finally still runs.
      try {
         // A null message yields a RequestError carrying only the code 1; otherwise the message is
         // kept alongside the same code.
         if (errorMessage == null) {
            callback.setException(new RequestError(1));
         } else {
            callback.setException(new RequestError(errorMessage, 1));
         }
      } catch (IllegalStateException e) {
      } finally {
         sessionToClose.finish();
      }
   }

   @Override
   public final void onSuccess(JSONObject transformedJson) {
      PendingRequest sessionToClose = this.session;
      AdSession callback = this.callback;

      try {
         if (false) {
            throw (JSONException) null;
         }
         // A JSONException from the transform is handed to the session as its failure instead of
         // escaping.
         JsonTransformer transformer = (JsonTransformer) this.parser.transformer;
         callback.set(transformer.transform(transformedJson));
      } catch (IllegalStateException e) {
      } catch (JSONException e) {
         callback.setException(e);
      } finally {
         sessionToClose.finish();
      }
   }
}
