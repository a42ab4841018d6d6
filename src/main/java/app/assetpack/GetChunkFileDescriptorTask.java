/*
 * Carries one remote request for the file descriptor of a single chunk of a pack module within a
 * session. The request is sent through the manager's bound service, and the outcome is reported to
 * a TaskSource.
 */
package app.assetpack;

import android.os.RemoteException;

import core.RemoteCall;
import tasks.TaskSource;

public final class GetChunkFileDescriptorTask extends RemoteCall {
  public final int sessionId;

  public final String packName;

  public final String moduleName;

  public final int chunkId;

  public final TaskSource callback;

  public final AdDismissCallback manager;

  @Override
  public final void execute() {
    try {
      AdDismissCallback manager = this.manager;
      // The reply goes to a ChunkFileDescriptorCallback that holds the same manager and
      // TaskSource, so success is completed there rather than here.
      manager.serviceConnection.service.getChunkFileDescriptor(manager.packageName, AdDismissCallback.chunkRequest(this.sessionId, this.packName, this.moduleName, this.chunkId), AdDismissCallback.defaultOptions(), new ChunkFileDescriptorCallback(this.manager, this.callback));
    } catch (RemoteException e) {
      AdDismissCallback.logger.log(6, "getChunkFileDescriptor(%s, %s, %d, session=%d)", new Object[]{this.packName, this.moduleName, Integer.valueOf(this.chunkId), Integer.valueOf(this.sessionId)});
      // A failed remote call is first logged with its pack, module, chunk and session, then
      // completes the task with a RuntimeException wrapping the RemoteException.
      this.callback.setException(new RuntimeException(e));
    }
  }

  /**
   * Parameter names don't match their use. By position they are the manager, the TaskSource given
   * to RemoteCall, the session id, pack name, module name, chunk id and the result TaskSource.
   */
  public GetChunkFileDescriptorTask(AdDismissCallback intent, TaskSource sessionId, int callback, String chunkId, String moduleName, int chunkId2, TaskSource packName) {
    super(sessionId);
    this.manager = intent;
    this.sessionId = callback;
    this.packName = chunkId;
    this.moduleName = moduleName;
    this.chunkId = chunkId2;
    this.callback = packName;
  }
}
