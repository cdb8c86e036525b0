/*
 * Reports initialization as either success or an error message.
 */
package pro.elrevio.fumiad;

public interface FumiInitListener {

    void onSuccess();

    void onError(String msg);
}
