package com.ap.philly;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

/** Every layout with a binding class inflates under AppTheme and its binding's bind() finds all its views. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {
    private static final String PKG = "com.ap.philly.databinding.";

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> bindings() throws Exception {
        File dir = new File(LayoutInflationTest.class.getClassLoader()
                .getResource(PKG.replace('.', '/')).toURI());
        TreeSet<String> names = new TreeSet<>();
        for (String f : dir.list()) {
            if (f.endsWith("Binding.class")) names.add(f.substring(0, f.length() - ".class".length()));
        }
        List<Object[]> out = new ArrayList<>();
        for (String n : names) out.add(new Object[] {n});
        return out;
    }

    private final String binding;

    public LayoutInflationTest(String binding) {
        this.binding = binding;
    }

    @Test
    public void inflatesAndBinds() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        Class<?> cls = Class.forName(PKG + binding);
        String layout = binding.substring(0, binding.length() - "Binding".length())
                .replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
        int id = R.layout.class.getField(layout).getInt(null);
        FrameLayout parent = new FrameLayout(context);
        boolean merge = !hasMethod(cls, "inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
        View root = LayoutInflater.from(context).inflate(id, parent, merge);
        ViewBinding bound = (ViewBinding) cls.getMethod("bind", View.class).invoke(null, root);
        assertSame(merge ? parent : root, bound.getRoot());
    }

    private static boolean hasMethod(Class<?> cls, String name, Class<?>... params) {
        try {
            cls.getMethod(name, params);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
