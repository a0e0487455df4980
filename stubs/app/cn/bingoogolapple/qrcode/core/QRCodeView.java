// Stand-in for the QR-code scanner library's QRCodeView: the camera is a device, so this view only
// keeps the camera/spot/scan-rect state; the host hands a scanned text in with deliverResult.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    private Delegate mDelegate;
    private boolean mCameraOpened = false;
    private boolean mSpotting = false;
    private boolean mScanRectShown = false;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        mCameraOpened = true;
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        mCameraOpened = false;
    }

    public void startSpot() {
        mSpotting = true;
    }

    public void stopSpotAndHiddenRect() {
        mSpotting = false;
        mScanRectShown = false;
    }

    public void showScanRect() {
        mScanRectShown = true;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public boolean isCameraOpened() {
        return mCameraOpened;
    }

    public boolean isSpotting() {
        return mSpotting;
    }

    public boolean isScanRectShown() {
        return mScanRectShown;
    }

    /**
     * The host's scan: while the camera is open and spotting, the text goes to the delegate and
     * spotting stops (one result per startSpot). Returns whether it was handed over.
     */
    public boolean deliverResult(String text) {
        if (!mCameraOpened || !mSpotting || mDelegate == null) {
            return false;
        }
        mSpotting = false;
        mDelegate.onScanQRCodeSuccess(text);
        return true;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
