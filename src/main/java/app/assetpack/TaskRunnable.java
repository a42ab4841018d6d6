/*
 * Runs one of two deferred actions chosen by kind. Kind 0 starts a service with the given Intent
 * through the target's starter; any other value times out a pending messenger IPC request.
 */
package app.assetpack;

import android.content.Intent;
import android.util.Log;

import ipc.IpcException;
import ipc.IpcRequest;
import ipc.MessengerConnection;

public final class TaskRunnable implements Runnable {
  public final int kind;

  public final Object target;

  public final Object argument;

  public TaskRunnable(Object target, Object argument, int kind) {

    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }


  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        ServiceIntentDispatcher component = (ServiceIntentDispatcher) this.target;
        Intent intent = (Intent) this.argument;
        component.starter.start(component.context, intent);
        return;
      default:
        MessengerConnection connection = (MessengerConnection) this.target;
        int i = ((IpcRequest) this.argument).requestId;
        // Locking the connection makes the lookup, removal and failure one step. A request already
        // answered and removed is skipped, so no request is failed twice.
        synchronized (connection) {
          IpcRequest request = connection.pendingRequests.get(i);
          if (request != null) {
            Log.w("MessengerIpcClient", new StringBuilder(31).append("Timing out request: ").append(i).toString());
            connection.pendingRequests.remove(i);
            request.fail(new IpcException(3, "Timed out waiting for response"));
            // Reached only when a pending request was actually timed out and removed.
            connection.releaseIfIdle();
          }
        }
    }
  }
}
