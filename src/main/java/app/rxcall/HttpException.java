package app.rxcall;

import java.util.Objects;

import kc.t_2;

/** Exception for an unexpected response. */
public final class HttpException extends Exception {
  public HttpException(t_2<?> response) {
    // createMessage runs before the constructor body, so its null check fires before response.b()
    // is read.
    super(createMessage(response));

    int code = response.b();
    String message = response.g();
  }

  private static String createMessage(t_2<?> response) {
    Objects.requireNonNull(response, "response == null");
    return "HTTP "
        + response.b()
        + " "
        + response.g();
  }
}
