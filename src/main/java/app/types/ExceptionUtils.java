package app.types;

import org.jetbrains.annotations.NotNull;

import checks.NullChecks;
import platform.PlatformSupport;

/**
 * Attaches the second throwable to the first as suppressed through the platform support instance,
 * after null-checking both; passing the same object as both arguments is silently ignored.
 */
public final class ExceptionUtils {
    public static final void addSuppressed(@NotNull Throwable th, @NotNull Throwable th2) {
        NullChecks.checkParameter(th, "$this$addSuppressed");
        NullChecks.checkParameter(th2, "exception");
        if (th != th2) {
            PlatformSupport.instance.addSuppressed(th, th2);
        }
    }
}
