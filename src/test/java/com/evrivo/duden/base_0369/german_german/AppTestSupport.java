package com.evrivo.duden.base_0369.german_german;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

/** Puts the sample base of stubs/ in place and starts the app from its launcher activity. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static void installBase() throws Exception {
        ClientState.setInput(""); // static state outlives the test's application
        File dir = Utils.getBaseDir(RuntimeEnvironment.getApplication());
        dir.mkdirs();
        for (File f : new File("stubs/base").listFiles())
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Runs the main looper until condition holds (background threads post to it), at most ~10 s. */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Start with the sample base, once its word list shows. */
    public static Start startApp() throws Exception {
        installBase();
        final Start start = Robolectric.buildActivity(Start.class).setup().get();
        waitFor(() -> start.launcher.dictionaries != null && start.getListAdapter().getCount() > 0);
        return start;
    }
}
