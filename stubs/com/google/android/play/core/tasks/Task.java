/* Stand-in for Play Core's Task: a task that has already succeeded with its result. */
package com.google.android.play.core.tasks;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        listener.onSuccess(result);
        return this;
    }
}
