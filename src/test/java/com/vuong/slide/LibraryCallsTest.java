/*
 * Checks three file helpers against a JUnit temporary folder. Home.copy must replace a longer
 * target with exactly the source bytes. CommonMethod.getListFiles must walk subfolders for names
 * ending in lowercase .mp3 and create a missing root. CommonMethod.shrinkSource must keep the text
 * after the first "Watch: " marker.
 */
package com.vuong.slide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvalix.Home;
import com.solsalix.CommonMethod;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/** J22: Home.copy and CommonMethod's file helpers, as their comments say. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void copyOverwritesTheTargetWithTheWholeSource() throws Exception {
        byte[] data = new byte[2500];
        // The fixed seed makes the 2500 bytes the same on every run.
        new Random(1).nextBytes(data);
        File from = tmp.newFile("from.bin");
        Files.write(from.toPath(), data);
        File to = tmp.newFile("to.bin");
        // The target starts at 4000 zero bytes, longer than the source. An exact match therefore
        // proves the tail was cut off, not just the first 2500 bytes overwritten.
        Files.write(to.toPath(), new byte[4000]);

        Home.copy(from, to);

        assertArrayEquals(data, Files.readAllBytes(to.toPath()));
    }

    @Test
    public void getListFilesCollectsMp3RecursivelyAndCreatesAMissingFolder() throws Exception {
        File root = tmp.newFolder("music");
        new File(root, "a/b").mkdirs();
        new File(root, "one.mp3").createNewFile();
        new File(root, "a/b/two.mp3").createNewFile();
        // Neither the uppercase extension nor the .mp4 file is expected in the result.
        new File(root, "a/LOUD.MP3").createNewFile();
        new File(root, "a/clip.mp4").createNewFile();
        CommonMethod commonMethod = new CommonMethod(Host.app());

        List<File> found = commonMethod.getListFiles(root);

        // Names are compared as a set because the walk order is not fixed.
        Set<String> names = new HashSet<>();
        for (File f : found) names.add(f.getName());
        assertEquals(Set.of("one.mp3", "two.mp3"), names);

        File missing = new File(tmp.getRoot(), "missing/dir");
        assertTrue(commonMethod.getListFiles(missing).isEmpty());
        // The call on a missing folder returns an empty list and also leaves the folder created.
        assertTrue(missing.isDirectory());
    }

    @Test
    public void shrinkSourceKeepsTheTextAfterWatch() {
        CommonMethod commonMethod = new CommonMethod(Host.app());
        assertEquals("https://video/1", commonMethod.shrinkSource("Title Watch: https://video/1"));
        // Only the first marker splits, so later ones stay in the result.
        assertEquals("B Watch: C", commonMethod.shrinkSource("A Watch: B Watch: C"));
        assertEquals("", commonMethod.shrinkSource("Title Watch: "));
        // With no marker at all, the call is expected to throw ArrayIndexOutOfBoundsException.
        try {
            commonMethod.shrinkSource("no marker");
            throw new AssertionError("expected ArrayIndexOutOfBoundsException");
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }
}
