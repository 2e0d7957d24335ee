/*
 * Shows a borderless, always-on-top 200x200 window with a cookie image at a random spot on the
 * default screen, once at construction and then once per second from main, and each window closes
 * itself when clicked.
 */
import java.awt.Color;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

public class App {

    /**
     * Loaded once from the class's resource path and shared by every cookie window.
     */
    final ImageIcon image = new ImageIcon(App.class.getResource("img/cookie.png"), "cookie");
    Rectangle bounds;

    public static void main(String[] args) throws Exception {
        final App app = new App();
        // Never exits, so unclicked windows pile up.
        while(true) {
            Thread.sleep(1000);
            app.createCookie();
        }
    }

    public App(){
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice defaultScreen = ge.getDefaultScreenDevice();
        // Read by getRandomLocation, so it must be set before the first createCookie call.
        bounds = defaultScreen.getDefaultConfiguration().getBounds();
        createCookie();
    }

    public void createCookie() {
        final JWindow cookieWindow = new JWindow();
        cookieWindow.setSize(200, 200);
        // Fully transparent background so only the image shows
        cookieWindow.setBackground(new Color(1.0f, 1.0f, 1.0f, 0.0f));
        cookieWindow.setAlwaysOnTop(true);
        cookieWindow.setLocation(getRandomLocation());
        cookieWindow.add(new JLabel(image));
        cookieWindow.setVisible(true);
        cookieWindow.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Disposes only the clicked window; the others stay open.
                cookieWindow.dispose();
            }
        });
    }

    public Point getRandomLocation(){
        // Subtracting the window size keeps it on screen: with a width of 1920, x falls between 0
        // and 1719.
        int x = (int) (Math.random() * (bounds.getWidth() - 200));
        int y = (int) (Math.random() * (bounds.getHeight() - 200));
        return new Point(x, y);
    }
}
