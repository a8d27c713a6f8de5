// Stand-in for Play Core's Task: complete when handed out, so listeners run at once.
package com.google.android.play.core.tasks;

import java.util.function.Consumer;

public class Task<T> {
  private final T result;
  private final Exception exception;

  public Task(T result, Exception exception) {
    this.result = result;
    this.exception = exception;
  }

  public boolean isSuccessful() {
    return exception == null;
  }

  /**
   * This stub returns null on failure, while Play Core's getResult throws
   * RuntimeExecutionException.
   */
  public T getResult() {
    return result;
  }

  public Exception getException() {
    return exception;
  }

  public Task<T> addOnSuccessListener(Consumer<? super T> listener) {
    if (isSuccessful()) {
      listener.accept(result);
    }
    return this;
  }

  public Task<T> addOnFailureListener(Consumer<? super Exception> listener) {
    if (!isSuccessful()) {
      listener.accept(exception);
    }
    return this;
  }

  public Task<T> addOnCompleteListener(Consumer<Task<T>> listener) {
    listener.accept(this);
    return this;
  }
}
