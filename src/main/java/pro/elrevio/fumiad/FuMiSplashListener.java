/*
 * Callback contract for a splash ad's final result, plus click and show events.
 */
package pro.elrevio.fumiad;

public interface FuMiSplashListener {

    void onComplete(boolean show, String msg);

    void onAdClick();

    void onAdShow();
}
