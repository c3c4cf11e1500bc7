/*
 * Runs a back-camera barcode scan and returns the recognized text to the calling activity.
 * onResume always calls resetScan, which rebuilds the camera source around a BarcodeDetector whose
 * BarcodeProcessor posts its results to a Handler. A single result finishes the activity with it,
 * while several results stop the preview and expand the MotionLayout. In that frozen state a tap
 * picks a BarcodeGraphic from the overlay and copies its display value into the edit text, and OK
 * returns that text. resultFrozen and cameraSource are shared by the handler, the touch callbacks
 * and the lifecycle methods, and cameraSource is null after a failed start.
 */
package com.zaldalor.shipping.general.barcode;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.app.ActivityCompat;

import com.zaldalor.shipping.general.barcode.ui.camera.CameraSource;
import com.zaldalor.shipping.general.barcode.ui.camera.CameraSourcePreview;
import com.zaldalor.shipping.general.barcode.ui.camera.GraphicOverlay;
import com.zaldalor.shipping.general.tools.settings.ArlLandscapeSwitcher;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.util.ArrayList;

public final class MainBarcodeActivity extends Activity {

    private static final String TAG = "MainBarcodeActivity";
    private static final String BARCODE_CAMERA_STATE_KEY = "BARCODE.CAMERA.STATE_KEY";
    private static final String RECOGNIZED_BARCODE = "RecognizedBarcode";
    /**
     * This is the request code passed to the Play services error dialog in startCameraSource.
     */
    private static final int RC_HANDLE_GMS = 9001;

    // scan the barcodes and recognize text
    private CameraSource cameraSource;
    private CameraSourcePreview cameraPreview;
    private GraphicOverlay<BarcodeGraphic> graphicOverlay;

    // helper objects for detecting taps and pinches.
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    // selected barcode
    private Barcode selectedBarcode;
    private MotionLayout motionLayout;

    // several helper variables
    private int previewWidth;
    private int previewHeight;
    /**
     * createCameraSource requests this frame rate each time it builds a source.
     */
    private float requestedFps = 10.0f;
    private boolean useAutofocus;
    /**
     * This flag is true while the preview is stopped for picking among several barcodes. Taps
     * select a barcode only in this state, and resetScan clears it.
     */
    private boolean resultFrozen = false;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Set good defaults for key options when not received from caller via Intent
        if (icicle != null) { // restore state from a previous instance
            previewHeight = icicle.getInt(BarcodeOptions.BARCODE_OPTIONS_CAMERA_SOURCE_HEIGHT);
            previewWidth = icicle.getInt(BarcodeOptions.BARCODE_OPTIONS_CAMERA_SOURCE_WIDTH);
            useAutofocus = icicle.getBoolean(BarcodeOptions.BARCODE_OPTIONS_CAMERA_SOURCE_USE_AUTOFOCUS);
            // The restored flag does not last, because onResume follows onCreate and resetScan
            // sets it back to false.
            resultFrozen = icicle.getBoolean(BARCODE_CAMERA_STATE_KEY);
        } else { // get parameter values from options the caller created if available
            // Without saved state the Intent extras are read, falling back to a 1024 by 1600
            // preview (width by height) with autofocus on.
            previewHeight = getIntent().getIntExtra(BarcodeOptions.BARCODE_OPTIONS_CAMERA_SOURCE_HEIGHT, 1600);
            previewWidth = getIntent().getIntExtra(BarcodeOptions.BARCODE_OPTIONS_CAMERA_SOURCE_WIDTH, 1024);
            useAutofocus = getIntent().getBooleanExtra(BarcodeOptions.BARCODE_OPTIONS_CAMERA_SOURCE_USE_AUTOFOCUS, true);
        }

        setContentView(R.layout.barcode_activity);
        cameraPreview = findViewById(R.id.BarcodePreview);
        graphicOverlay = findViewById(R.id.graphicOverlay);
        // The overlay is given the same preview size and back facing that createCameraSource later
        // requests.
        graphicOverlay.setCameraInfo(previewWidth, previewHeight, Camera.CameraInfo.CAMERA_FACING_BACK);

        motionLayout = findViewById(R.id.mainBarcodeMotionLayout);
        motionLayout.setTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
            }
        });
        // The layout starts in its start state, which is the same state resetScan restores.
        setMotionExpanded(false);

        // Without the CAMERA permission the activity ends at once with result code 1405 instead of
        // building a camera source.
        int rc = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (rc == PackageManager.PERMISSION_GRANTED) {
            createCameraSource(useAutofocus);
        } else {
            finishWithError();
        }

        scaleDetector = new ScaleGestureDetector(this, new ScaleListener());

        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The raw screen coordinates of the tap are passed on. selectBarcodeAt always
                // returns true, so the super call is never reached.
                return selectBarcodeAt(e.getRawX(), e.getRawY()) || super.onSingleTapConfirmed(e);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors are called before their results are combined, so each one sees every
        // event. Putting the calls directly inside the || expression would skip the gesture
        // detector whenever a scale was handled.
        boolean scaleHandled = scaleDetector.onTouchEvent(event);
        boolean gestureHandled = gestureDetector.onTouchEvent(event);
        return scaleHandled || gestureHandled || super.onTouchEvent(event);
    }

    /**
     * Stopping the frames keeps the drawn detections fixed for selection, and the preview restarts
     * only through resetScan, via Redo or onResume.
     */
    private void onMultipleBarcodesDetected() {
        cameraPreview.stop();
        resultFrozen = true;
        setMotionExpanded(true);
    }

    private void finishWithError() {
        // The caller receives result code 1405 and an Intent with no extras.
        setResult(1405, new Intent());
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.barcode_scan, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume discards any frozen result and replaces the camera source, so a selection
        // does not survive going to the background.
        resetScan();

        // The orientation is reapplied from the landscape setting on every resume, so a changed
        // setting takes effect when returning to the screen.
        setRequestedOrientation(ArlLandscapeSwitcher.isLandscapeEnabled(this) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (cameraPreview != null)
            cameraPreview.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraPreview != null)
            cameraPreview.release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Saves the preview size, the autofocus flag and the freeze state under the same keys that
        // onCreate reads back.
        outState.putInt(BarcodeOptions.BARCODE_OPTIONS_CAMERA_SOURCE_HEIGHT, previewHeight);
        outState.putInt(BarcodeOptions.BARCODE_OPTIONS_CAMERA_SOURCE_WIDTH, previewWidth);
        outState.putBoolean(BarcodeOptions.BARCODE_OPTIONS_CAMERA_SOURCE_USE_AUTOFOCUS, useAutofocus);

        outState.putBoolean(BARCODE_CAMERA_STATE_KEY, resultFrozen);

        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation behaves like the back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onButtonOkClick(View view) {
        ArrayList<String> strings = new ArrayList<>();
        // Whatever the field holds is returned as a one-item list, including an empty string or a
        // value the user edited.
        EditText editText = findViewById(R.id.editTextScanResults);
        strings.add(editText.getText().toString());
        finishWithResults(strings);
    }

    public void onButtonRedoClick(View view) {
        // Redo discards the selection and the frozen frame and starts a fresh camera source.
        resetScan();
    }

    /**
     * The torch icon follows the checked state toggled here; without a camera source the torch is
     * left alone.
     */
    public void onTorchClick(MenuItem item) {
        item.setChecked(!item.isChecked());
        boolean torchOn = item.isChecked();
        item.setIcon(torchOn ? R.drawable.ic_action_torch_on : R.drawable.ic_action_torch_off);
        setTorch(torchOn);
    }


    /**
     * Sets the barcode results and return to the caller.
     */
    private void finishWithResults(ArrayList<String> strings) {
        Intent data = new Intent();

        // Single detections pass their list straight through, while OK passes a one-item list,
        // both under the same extra with RESULT_OK.
        data.putStringArrayListExtra(BarcodeOptions.BARCODE_RESULTS_RECOGNIZED_TEXT, strings);

        setResult(RESULT_OK, data);
        finish();
    }

    //==============================================================================================
    // Camera Source Preview
    //==============================================================================================

    /**
     * Starts or restarts the camera source, if it exists.
     */
    private void startCameraSource() {

        // check that the device has play services available.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        // A missing or outdated Play services install only shows a dialog, and the method still
        // goes on to start the preview.
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg = GoogleApiAvailability.getInstance().getErrorDialog(this, code, RC_HANDLE_GMS);
            dlg.show();
        }

        if (cameraSource != null) {
            try {
                // The preview receives the overlay along with the source, and it is the same
                // overlay that selectBarcodeAt searches.
                cameraPreview.start(cameraSource, graphicOverlay);
            } catch (IOException e) {
                Log.e(TAG, "Unable to start camera source.", e);

                // On failure the source is released and nulled, so later calls skip starting the
                // preview until createCameraSource builds a new one.
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    /**
     * Creates the barcode detector and the camera source.
     * The focus mode follows the stored autofocus option, not the argument.
     */
    private void createCameraSource(final boolean autoFocus) {
        Context context = getApplicationContext();

        // The processor reports detected barcodes to the handler below.
        final BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context).build();
        // The Handler is created without an explicit Looper, so it binds to the thread running
        // createCameraSource. That is the main thread here, because onCreate and onResume call it,
        // so handleMessage runs there.
        Handler imageHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                Log.d(TAG, "Received Barcode detection message");

                // The preview is stopped before the result is examined, so both outcomes below
                // leave the camera halted.
                cameraPreview.stop();


                Bundle barcodeBundle = message.getData();


                ArrayList<String> strings = barcodeBundle != null
                        ? barcodeBundle.getStringArrayList(RECOGNIZED_BARCODE)
                        : null;
                // More than one string freezes the scan for tap-to-select. One or zero entries
                // finish immediately and return the list as it is.
                if (strings.size() > 1) {
                    onMultipleBarcodesDetected();
                } else {

                    finishWithResults(strings);
                }
            }
        };
        // BarcodeProcessor receives both the handler and the overlay, and selectBarcodeAt later
        // looks up graphics in that same overlay.
        BarcodeProcessor barcodeProcessor = new BarcodeProcessor(imageHandler, graphicOverlay);
        barcodeDetector.setProcessor(barcodeProcessor);


        // A detector that is not operational is only logged and possibly reported in a toast, and
        // the camera source is still built with it.
        if (!barcodeDetector.isOperational()) {
            Log.w(TAG, "Detector dependencies are not yet available.");

            // Check for low storage.
            IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            // Registering a null receiver returns the current sticky low-storage broadcast if one
            // exists, so a non-null result means storage is low right now.
            if (registerReceiver(null, lowstorageFilter) != null) {
                Toast.makeText(this, "Barcode dependencies cannot be downloaded due to low device storage", Toast.LENGTH_LONG).show();
                Log.w(TAG, "Barcode dependencies cannot be downloaded due to low device storage");
            }
        }

        // Creates the camera source.
        cameraSource = new CameraSource.Builder(getApplicationContext(), barcodeDetector)
                .setFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(previewWidth, previewHeight)
                .setRequestedFps(requestedFps)                     // request an frames per second for camera preview
                .setFocusMode(useAutofocus ?                  // set focus mode FOCUS_MODE_CONTINUOUS_VIDEO or FOCUS_MODE_AUTO
                        Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO :
                        Camera.Parameters.FOCUS_MODE_AUTO)
                .build();
    }

    private void setTorch(boolean enabledMode) {
        // The camera source is null once it was released after a start error.
        String mode = enabledMode ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (cameraSource != null)
            cameraSource.setFlashMode(mode);
    }

    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        /**
         * Zooms the camera when the scale factor leaves the dead zone.
         *
         * @param detector The detector reporting the event.
         * @return Whether the event was handled.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Changes between 0.98 and 1.08 are ignored, so a factor of 1.05 returns false.
            // Because the event is not consumed, the detector keeps measuring from the last
            // accepted span, so a slow pinch still zooms once it crosses 1.08.
            if (cameraSource != null && (detector.getScaleFactor() > 1.08 || detector.getScaleFactor() < 0.98)) {
                cameraSource.zoom(detector.getScaleFactor());
                return true;
            }
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true makes the detector go on reporting this gesture to onScale.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // The final factor is applied even inside the dead zone, so a 1.05 pinch still zooms
            // slightly on release.
            if (cameraSource != null)
                cameraSource.zoom(detector.getScaleFactor());
        }
    }

    /**
     * Selects the barcode at the tapped position and shows its value; freezes the result first if it
     * is not frozen yet.
     *
     * @param rawX - the raw position of the tap
     * @param rawY - the raw position of the tap.
     * @return always true.
     */
    private boolean selectBarcodeAt(float rawX, float rawY) {

        // Outside the frozen state the first tap only freezes the scan and expands the layout, so
        // choosing a barcode takes a second tap.
        if (resultFrozen) {
            BarcodeGraphic graphic = graphicOverlay.getGraphicAtLocation(rawX, rawY);

            String message;
            if (graphic != null) {
                Barcode barcode = graphic.getBarcode();
                if (barcode != null && barcode.displayValue != null) {
                    selectedBarcode = barcode;

                    showScanResult(selectedBarcode.displayValue);

                    // Clearing every graphic first keeps exactly one barcode highlighted.
                    for (BarcodeGraphic g : graphicOverlay.getGraphics()) {
                        g.setSelected(false);
                    }

                    graphic.setSelected(true);

                    // The selection flags change only what the next draw paints, so the overlay is
                    // asked to redraw right away.
                    graphicOverlay.redraw();
                    return true;
                }
                // A graphic with no barcode or no display value leaves the current selection and
                // the text unchanged.
                message = "text data is null";
            } else {
                message = "no text detected";
            }

            Log.d(TAG, message);
        } else {
            onMultipleBarcodesDetected();
        }
        return true;
    }

    private void resetScan() {
        clearResults();
        setMotionExpanded(false);
        ((EditText) findViewById(R.id.editTextScanResults)).setText("");
        selectedBarcode = null;
        resultFrozen = false;
        // The camera source and detector being replaced are released first.
        if (cameraSource != null)
            cameraSource.release();
        createCameraSource(true);
        // The start must follow the creation. When the new source fails to start, it is released
        // and nulled, and later starts skip the preview.
        startCameraSource();
    }

    private void clearResults() {
        EditText editText = findViewById(R.id.editTextScanResults);
        editText.setText("");
        // getCurrentFocus returns null when no view has focus. The NullPointerException that
        // follows is caught and logged, and the keyboard stays as it was.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm.isAcceptingText()) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (NullPointerException e) {
            Log.e("Exception", e.getMessage() + ">>");
        }
    }

    private void setMotionExpanded(boolean expanded) {
        MotionLayout layout = findViewById(R.id.mainBarcodeMotionLayout);
        // Expanding animates to the MotionLayout end state, and collapsing animates back to the
        // start state.
        if (expanded)
            layout.transitionToEnd();
        else
            layout.transitionToStart();
    }

    private void showScanResult(String value) {
        ((EditText) findViewById(R.id.editTextScanResults)).setText(value);
    }
}
