/*
 * Supplies one shared ThreadFactory whose threads all carry the fixed name
 * "AssetPackBackgroundExecutor".
 */
package app.assetpack;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {
  public static final ThreadFactory FACTORY = new BackgroundThreadFactory();

  @Override
  public final Thread newThread(Runnable runnable) {
    return new Thread(runnable, "AssetPackBackgroundExecutor");
  }
}
