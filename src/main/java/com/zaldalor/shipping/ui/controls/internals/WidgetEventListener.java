/*
 * Finds the target method lazily on the first invoke, by walking from the view's context down
 * through ContextWrapper base contexts, and then caches the method together with the context it
 * was found on. Later calls reuse both, and reflection failures are rethrown as
 * IllegalStateException.
 */
package com.zaldalor.shipping.ui.controls.internals;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a public method, named in a layout attribute, on the activity (or other context) a view
 * lives in, with one argument of the given type, the way android:onClick does for clicks.
 */
public class WidgetEventListener<T> {
    private final View view;
    private final String methodName;
    private final Class<T> argumentType;
    private Method method;
    private Context host;

    public WidgetEventListener(View view, String methodName, Class<T> argumentType) {
        this.view = view;
        this.methodName = methodName;
        this.argumentType = argumentType;
    }

    public void invoke(T argument) {
        // A failed lookup throws before anything is cached, so the next invoke searches again.
        if (method == null)
            resolveMethod();
        try {
            method.invoke(host, argument);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Could not execute non-public method " + methodName, e);
        } catch (InvocationTargetException e) {
            // An exception thrown by the called method arrives wrapped; it is the cause of the
            // InvocationTargetException kept here.
            throw new IllegalStateException("Could not execute method " + methodName, e);
        }
    }

    private void resolveMethod() {
        Context context = view.getContext();
        while (context != null) {
            if (!context.isRestricted()) {
                try {
                    // getMethod finds only public methods, inherited ones included, whose single
                    // parameter type is exactly argumentType.
                    method = context.getClass().getMethod(methodName, argumentType);
                    host = context;
                    return;
                } catch (NoSuchMethodException e) {
                    // try the wrapped context
                }
            }
            // A context that is not a ContextWrapper ends the walk.
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        throw new IllegalStateException("Could not find method " + methodName + "("
                + argumentType.getSimpleName() + ") in a parent or ancestor Context of " + view);
    }
}
