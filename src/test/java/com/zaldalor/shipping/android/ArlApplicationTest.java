/*
 * Checks, inside a Robolectric application, that the application's component builds an
 * authentication service whose private url field equals the flavor's server API path. The field is
 * read by reflection under the name "url", so renaming it in the service breaks this test.
 */
package com.zaldalor.shipping.android;

import static org.junit.Assert.assertEquals;

import arl.terminal.marinelogger.FlavorSettings;

import com.zaldalor.shipping.android.refactor.auth.AuthenticationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ArlApplicationTest {

    @Test
    public void componentHandsOutAnAuthenticationServiceBoundToTheServerPath() {
        ArlApplication app = (ArlApplication) RuntimeEnvironment.getApplication();

        AuthenticationService service = app.arlComponent.getAuthenticationService();

        assertEquals(FlavorSettings.getServerApiPath(), ReflectionHelpers.getField(service, "url"));
    }
}
