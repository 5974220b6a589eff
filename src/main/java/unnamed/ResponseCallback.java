/*
 * Callback given to HttpClient.request; RemoteConfigManager's implementations clear their fetching
 * flag in both onFailed and onSuccess.
 */
package unnamed;

public interface ResponseCallback<T> {

    Class<T> getType();

    void onFailed(int code, String msg, Exception e);

    void onSuccess(T result);

    boolean isSilent();
}
