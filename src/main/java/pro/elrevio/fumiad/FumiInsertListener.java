/*
 * Callbacks for an insert ad's show, click, close and error events.
 */
package pro.elrevio.fumiad;

public interface FumiInsertListener {

    void onAdShow();

    void onAdClick();

    void onError(String msg);

    void onAdClose();
}
