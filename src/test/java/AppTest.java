/*
 * Tests App against the real Swing window list, so they need a display. Each test builds App or
 * runs App.main, then finds the shown cookies by scanning Window.getWindows for visible JWindows
 * after a short pause. disposeAll closes every window after each test so the next one counts from
 * zero.
 */
import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.InputEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.*;

import org.junit.After;
import org.junit.Test;

public class AppTest {

    static List<JWindow> cookies() throws Exception {
        // The pause gives new windows time to appear before the scan.
        Thread.sleep(300);
        return Arrays.stream(Window.getWindows()).filter(w -> w instanceof JWindow && w.isShowing())
                .map(w -> (JWindow) w).toList();
    }

    @After
    public void disposeAll() {
        for (Window w : Window.getWindows()) w.dispose();
    }

    @Test
    public void startShowsOneCookieOnTopInsideTheScreen() throws Exception {
        App app = new App();
        List<JWindow> cookies = cookies();
        assertEquals(1, cookies.size());
        JWindow cookie = cookies.get(0);
        assertEquals(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
                .getDefaultConfiguration().getBounds(), app.bounds);
        assertTrue(cookie.isAlwaysOnTop());
        assertEquals(new Dimension(200, 200), cookie.getSize());
        assertEquals(0, cookie.getBackground().getAlpha());
        assertSame(app.image, ((JLabel) cookie.getContentPane().getComponent(0)).getIcon());
        assertTrue(app.bounds.contains(cookie.getBounds()));

        // A 260x230 area leaves only 60x30 of room for a 200x200 cookie, so 1000 random draws
        // check that the location stays in bounds.
        app.bounds = new Rectangle(0, 0, 260, 230);
        for (int i = 0; i < 1000; i++) {
            assertTrue(app.bounds.contains(new Rectangle(app.getRandomLocation(), cookie.getSize())));
        }
    }

    @Test
    public void mainAddsOneCookieEverySecond() throws Exception {
        Thread main = new Thread(() -> {
            try {
                App.main(null);
            } catch (Exception stopped) {
            }
        });
        main.start();
        // After 3.5 seconds at one cookie per second, at least three should exist.
        Thread.sleep(3500);
        assertTrue(main.isAlive());
        // Any exception main throws on interrupt is swallowed, so the thread ends and join
        // returns.
        main.interrupt();
        main.join();
        assertTrue(cookies().size() >= 3);
    }

    @Test
    public void clickDisposesOnlyThatCookie() throws Exception {
        // App shows one cookie at start and createCookie adds a second.
        new App().createCookie();
        List<JWindow> cookies = cookies();
        // The cookies are moved apart so the click at (100,100) hits only the one spanning 0 to
        // 200.
        cookies.get(0).setLocation(0, 0);
        cookies.get(1).setLocation(300, 0);
        Robot robot = new Robot();
        robot.waitForIdle();
        robot.mouseMove(100, 100);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
        assertEquals(List.of(cookies.get(1)), cookies());
        assertFalse(cookies.get(0).isDisplayable());
    }
}
