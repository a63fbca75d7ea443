// Stand-in for sdk3rd's OnSucceed (ezy.sdk3rd.social.sdk): told only when a request succeeds.
package ezy.sdk3rd.social.sdk;

public interface OnSucceed<T> {

    void onSucceed(T result);
}
