package app.rxcall;

import java.util.Objects;

import retrofit2.Response;

/** Exception for an unexpected response. */
public final class HttpException extends Exception {
  public HttpException(Response<?> response) {
    // createMessage runs before the constructor body, so its null check fires before response.code()
    // is read.
    super(createMessage(response));

    int code = response.code();
    String message = response.message();
  }

  private static String createMessage(Response<?> response) {
    Objects.requireNonNull(response, "response == null");
    return "HTTP "
        + response.code()
        + " "
        + response.message();
  }
}
