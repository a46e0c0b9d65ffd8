package app.rxcall;

import java.util.Objects;

import retrofit2.Response;

/**
 * Holds either a response or an error, never both. Each factory null-checks its argument and
 * passes null for the other.
 */
public final class Result<T> {
  /**
   * Creates a new result which represents the completion of an HTTP exchange.
   *
   * @param response A non-{@code null} {@link Response} instance.
   * @throws NullPointerException if {@code response} is {@code null}.
   */
  public static <T> Result<T> response(Response<T> response) {
    Objects.requireNonNull(response, "response == null");
    return new Result<>(response, null);
  }

  /**
   * Creates a new result which represents a failure to complete an HTTP exchange.
   *
   * @param error A non-{@code null} {@link Throwable} instance.
   * @throws NullPointerException if {@code error} is {@code null}.
   */
  public static <T> Result<T> error(Throwable error) {
    Objects.requireNonNull(error, "error == null");
    return new Result<>(null, error);
  }

  private Result(Response<T> response, Throwable error) {
  }
}
