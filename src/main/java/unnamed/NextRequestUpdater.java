/*
 * Records a next request time for one transport context in SQLite as an update-or-insert. The row
 * is matched on backend name and the priority's integer code. When no row matches, the key columns
 * are added to the same ContentValues and a new row is inserted. It runs as a DatabaseFunction
 * whose argument must be a SQLiteDatabase, and it always returns null.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public final class NextRequestUpdater implements DatabaseFunction {
   public final TransportTarget transportContext;
   public final long nextRequestMs;

   public NextRequestUpdater(long nextRequestMs, TransportTarget transportContext) {
      this.nextRequestMs = nextRequestMs;
      this.transportContext = transportContext;
   }

   @Override
   public final Object apply(Object obj) {
      SQLiteDatabase database = (SQLiteDatabase) obj;
      ContentValues contentValues = new ContentValues();
      Long nextRequest = this.nextRequestMs;
      contentValues.put("next_request_ms", nextRequest);
      String[] values = new String[2];
      TransportTarget target = this.transportContext;
      String backendName = target.backendName;
      values[0] = backendName;
      DeliveryPriority priority = target.priority;
      // The priority is stored as its integer code, so the selection argument is that code as
      // text; for example, a code of 2 matches the string 2.
      String priorityText = String.valueOf(PriorityCodes.toInt(priority));
      values[1] = priorityText;
      int updatedRows = database.update("transport_contexts", contentValues, "backend_name = ? and priority = ?",
              values);
      // update returns the number of changed rows. Zero means the context has no row yet, so the
      // insert below reuses contentValues, which already holds next_request_ms.
      byte minUpdated = 1;
      if (updatedRows < minUpdated) {
         String column = "backend_name";
         contentValues.put(column, backendName);
         column = "priority";
         Integer priorityCode = PriorityCodes.toInt(priority);
         contentValues.put(column, priorityCode);
         database.insert("transport_contexts", null, contentValues);
      }

      return null;
   }
}
