/*
 * Abstract base service type whose shared INITIAL_CODE constant is fixed at zero.
 */
package app.encoding;

public abstract class AbstractRemoteService extends DialogTitleLambda implements ServiceInterface {

  public static final int INITIAL_CODE;

  static {
    INITIAL_CODE = 0;
  }
}
