package com.games.glhlg;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: runs GameActivity under Robolectric and plays it from a script of touches,
 * mvn -B -q test -Dtest=PlayGame -Dplay=script.txt. Lines, in the game's 800x480 coordinates:
 * "tap X Y", "wait MS", "shot NAME" (writes target/play/NAME.png); blank lines and "#" lines are
 * skipped. Without a script it waits for the menu and writes one shot. Not named *Test, so
 * mvn test does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayGame {

	@Test
	public void play() throws Exception {
		Host host = new Host();
		String script = System.getProperty("play");
		if (script == null) {
			host.until(() -> host.scene() instanceof GameMenuCanvas);
			host.idle(1000);
			shot(host, "menu");
			return;
		}
		for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
			String[] word = line.trim().split("\\s+");
			if (word[0].isEmpty() || word[0].startsWith("#")) {
				continue;
			}
			try {
				if (word[0].equals("tap") && word.length == 3) {
					host.tap(Integer.parseInt(word[1]), Integer.parseInt(word[2]));
				} else if (word[0].equals("wait") && word.length == 2) {
					host.idle(Long.parseLong(word[1]));
				} else if (word[0].equals("shot") && word.length == 2) {
					shot(host, word[1]);
				} else {
					throw new IllegalArgumentException();
				}
				System.out.println(line.trim() + "  -> " + host.scene().getClass().getSimpleName());
			} catch (IllegalArgumentException e) {
				System.out.println("cannot read, skipped: " + line);
			}
		}
	}

	private void shot(Host host, String name) throws Exception {
		File file = new File("target/play", name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		host.shot().compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
