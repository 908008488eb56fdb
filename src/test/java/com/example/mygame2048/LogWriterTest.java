package com.example.mygame2048;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LogWriterTest {

    @After
    public void tearDown() {
        LogWriter.debug = false;
    }

    @Test
    public void writesTheFileOnlyWhenDebugIsOn() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "pay_log.txt");
        LogWriter.log("pay", "hidden");
        assertFalse(file.exists());

        LogWriter.debug = true;
        LogWriter.log("pay", LogWriterTest.class, "shown");
        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(text.endsWith("LogWriterTest shown\n"));
    }
}
