package camera;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * Stand-in for the device camera: Robolectric's camera shadow, which also keeps the camera the app
 * opened last so that a run can hand its preview callback the frames it gives.
 */
@Implements(Camera.class)
public class ShadowPreviewCamera extends ShadowCamera {

    private static Camera lastOpened;

    @Implementation
    protected static Camera open(int cameraId) {
        lastOpened = ShadowCamera.open(cameraId);
        return lastOpened;
    }

    public static Camera getLastOpened() {
        return lastOpened;
    }
}
