/*
 * Empty abstract Runnable base; subclasses must supply run themselves.
 */
package app.chat;

public abstract class ChatRunnable implements Runnable {
}
