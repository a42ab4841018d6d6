/*
 * Runnable that loads one work spec by id through database.q() and, when the entry exists and
 * hasConstraints() is true, records it on the processor.
 */
package app.foreground;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.a_2;

import app.workspec.WorkSpecEntry;
import app.workspec.WorkSpecQueriesImpl;

public class ForegroundWorkStarter implements Runnable {
    public final a_2 processor;
    public final WorkDatabase database;
    public final String workSpecId;

    public ForegroundWorkStarter(a_2 processor, WorkDatabase database, String workSpecId) {
        this.processor = processor;
        this.database = database;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        // The cast assumes q() returns a WorkSpecQueriesImpl; any other type throws
        // ClassCastException here.
        WorkSpecEntry workSpec = ((WorkSpecQueriesImpl) database.q()).findById(workSpecId);
        // Only work with constraints has to be tracked
        if (workSpec != null && workSpec.hasConstraints()) {
            // Holding d keeps the put into g, the add to h and the i.b(h) call together, so i.b
            // receives h already containing this entry.
            synchronized (this.processor.d) {
                this.processor.g.put(workSpecId, workSpec);
                this.processor.h.add(workSpec);
                this.processor.i.b(this.processor.h);
            }
        }
    }
}
