/*
 * Full-screen canvas that plays a splash sequence: a logo, then a menu where sound is switched on
 * or off, then a front image. A thread started in showNotify advances a frame counter for the
 * current splashState every 100 ms while the canvas is visible, and repaints it. keyPressed leaves
 * the menu for the front screen, passes the sound choice to midlet.param, and later hands control
 * to midlet.resumeMidlet. paint loads each screen's large image on first use and drops the
 * previous screen's one. showNotify and hideNotify load and release the small button and menu
 * images.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class Resources extends Canvas implements Runnable {

    private Mainclass midlet;
    private boolean frontShown;
    private boolean soundOption;
    /**
     * Static, so Bootstrap.drawText can read the screen size when it resets its clip.
     */
    static int screenWidth;
    static int screenHeight;
    private int okX;
    private int okY;
    private int soundOffsetX;
    private int arrowOffsetX;
    private int selectOffsetX;

    Thread animThread;
    private boolean running;
    private boolean visible;
    private boolean infoAnimDone;
    /**
     * Its meaning depends on splashState. It counts logo frames up to 15, cycles 0 to 2 in the
     * menu while sound is on, and climbs to 10 on the front screen.
     */
    private int infoFrameCounter;
    Image frontImage;
    Image logoImage;
    Image menuImage;
    private Image selOffImage;
    private Image selOnImage;
    private Image soundImage;
    private Image upImage;
    private Image downImage;

    Image selectButtonImage;
    Image exitButtonImage;
    private Image okButtonImage;

    Image backButtonImage;

    Image yesImage;
    Image noImage;
    private Font f;
    private short menuY;
    private short soundY;
    /**
     * 0 is the logo, 1 the menu and 2 the front screen. It starts at 0 by default.
     */
    private byte splashState;

    public Resources(Mainclass midlet) { 
        // Created once, here. A Thread can be started only once, which is why showNotify checks
        // before starting it.
        animThread = new Thread(this);
        running = false;
        soundOption = true;
        infoFrameCounter = 1;

        setFullScreenMode(true);
        this.midlet = midlet;
        f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

        screenWidth = 240;
        screenHeight = 320;
        okX = 5;
        okY = screenHeight - 4;
        menuY = 150;
        soundOffsetX = 55;
        arrowOffsetX = 55;
        selectOffsetX = 55;

        soundY = 80;

    }


    public final void hideNotify() {
        // visible = false makes the run loop skip its step and its repaint until showNotify sets
        // it again.
        midlet.stopSound(1);
        visible = false;
        releaseImages();

    }

    public final void showNotify() {
        setFullScreenMode(true);
         try {
            selectButtonImage = Image.createImage("/buttons/Select.png");
            exitButtonImage = Image.createImage("/buttons/Exit.png");
            okButtonImage = Image.createImage("/buttons/Ok.png");
            backButtonImage = Image.createImage("/buttons/Back.png");
            Image.createImage("/buttons/Pause.png");
            yesImage = Image.createImage("/buttons/Yes.png");
            noImage = Image.createImage("/buttons/No.png");

        } catch (Exception e) {
        }
        // Reloads the menu images that an earlier hideNotify may have released.
        loadImages();

        // Starts the thread on the first showNotify only; later calls find it alive and leave it
        // as it is.
        if (!running && !animThread.isAlive()) {
            animThread.start();

        }
        visible = true;

        
    }

    private void loadImages() {
      
        try {
            
            selOffImage = Image.createImage("/menu/Sel_Off.png");
            selOnImage = Image.createImage("/menu/Sel_On.png");
            soundImage = Image.createImage("/menu/Sound.png");
            upImage = Image.createImage("/up.png");
            downImage = Image.createImage("/down.png");
           
        } catch (Exception e) {
            
        }

       
    }

    public final void releaseImages() {
        
        soundImage = null;
        upImage = null;
        downImage = null;
        selOnImage = null;
        selOffImage = null;
        System.gc();
    }

    public final void run() {
        // Loops as long as animThread refers to this running thread.
        while (Thread.currentThread() == animThread) {
            running = true;

            try {
                if (visible) {
                    switch (splashState) {
                        
                        case 0:
                            infoFrameCounter++;
                            // The counter starts at 1, so 14 ticks of about 100 ms pass before it
                            // reaches 15 and the menu appears.
                            if (infoFrameCounter >= 15) {
                                infoAnimDone = true;
                                // Loads the menu images before switching state, so the next paint
                                // of state 1 has them.
                                loadImages();
                                splashState = 1;
                                infoFrameCounter = 0;
                            }
                            break;
                        case 1:

                            if (soundOption) {
                                infoFrameCounter++;
                                if (infoFrameCounter > 2) {
                                    infoFrameCounter = 0;
                                }
                            }
                            break;

                        case 2:
                            // Capped at 10. Once above 2, the counter stays there, so keyPressed's
                            // check on the front screen keeps passing.
                            if (infoFrameCounter < 10) {
                                infoFrameCounter++;
                            }

                            break;
                    }

                    repaint();
                    // wait must be called while holding this object's monitor; otherwise it throws
                    // IllegalMonitorStateException. The 100 ms wait sets the frame pace.
                    synchronized (this) {
                        wait(100);
                    }



                }
            } catch (Exception e) {
            }
        }
    }

    

    public final void keyPressed(int i) {
        // Confirm is accepted only after the logo phase. It switches to the front screen and frees
        // the menu images. midlet.param.soundOff receives the inverse of soundOption.
        if ((i == midlet.keyLeftSoft || i == midlet.keyFire) && infoAnimDone) {
            
            frontShown = true;
            splashState = 2;
            releaseImages();
            infoAnimDone = false;
            midlet.param.soundOff = !soundOption;
        }
        if (infoAnimDone) {

            // keyUp and keyDown both toggle sound, and only while the menu is shown.
            if (i == midlet.keyUp || i == midlet.keyDown) {
                
                if (soundOption) {
                    soundOption = false;
                } else{
                    soundOption = true;
                }
            } 
            repaint();
        }

        // Entering the front screen leaves the counter at 2 or less, so the key that confirmed the
        // menu does not also resume. A key pressed once the counter has passed 2 resets it and
        // calls midlet.resumeMidlet.
        if (frontShown) {
            if (infoFrameCounter > 2) {
                infoFrameCounter = 0;
                midlet.resumeMidlet();
            }
        }
    }

    public final void paint(Graphics g) {
        try {
            
            g.setFont(f);
            switch (splashState) {
                
                case 0: //logo
                    // The logo is loaded on the first paint and dropped when the menu is painted.
                    if (logoImage == null) {
                        logoImage = Image.createImage("/logo.png");
                    }
                    g.setColor(0, 0, 0);
                    g.fillRect(0, 0, screenWidth, screenHeight);
                    g.drawImage(logoImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                    break;
                case 1: // Menu
                    if (logoImage != null) {
                        logoImage = null;
                    }
                    g.setColor(27, 0, 0);
                    g.fillRect(0, 0, getWidth(), getHeight());
                    if (menuImage == null) {
                        menuImage = Image.createImage("/menu.jpg");
                    }
                    drawBackground(g, menuImage);

                    // With menuY = 150 and a line height of 14, the up arrow's bottom edge sits at
                    // 131 and the down arrow's top edge at 169.
                    g.drawImage(upImage, screenWidth / 2 - arrowOffsetX, menuY - Bootstrap.getLineHeight() - 5, Graphics.HCENTER | Graphics.BOTTOM);
                    g.drawImage(downImage, screenWidth / 2 - arrowOffsetX, menuY + Bootstrap.getLineHeight() + 5, Graphics.HCENTER | Graphics.TOP);
                    
                    g.drawImage(soundImage, screenWidth / 2 - soundOffsetX, soundY, Graphics.HCENTER | Graphics.VCENTER);
                   
                    // Shows the on or off image for soundOption, which keyUp and keyDown flip.
                    if (soundOption) {
                        g.drawImage(selOnImage, screenWidth / 2 - selectOffsetX, menuY, Graphics.HCENTER | Graphics.VCENTER);
                    } else {
                        g.drawImage(selOffImage, screenWidth / 2 - arrowOffsetX, menuY, Graphics.HCENTER | Graphics.VCENTER);
                    }
                    g.drawImage(okButtonImage, okX, okY, Graphics.LEFT | Graphics.BOTTOM);
                   
                    break;

                case 2: // front
                    if (menuImage != null) {
                        menuImage = null;
                    }
                    if (frontImage == null) {
                        frontImage = Image.createImage("/front.jpg");
                    }
                    // Called on every repaint of the front screen, which the run loop triggers
                    // about every 100 ms.
                    midlet.playSound(1);
                    drawBackground(g, frontImage);

                    return;
            }
        } catch (Exception e) {
            // If any image is missing or drawing throws, the bitmap font draws a fallback line in
            // the middle of the screen.
            Bootstrap.drawText(g, "This is splash Screen", 0, screenHeight / 2, Graphics.TOP | Graphics.LEFT, Bootstrap.STYLE_BLUE);
           System.out.println("error in welcome paint " + e);
        }

      
    }

    private void drawBackground(Graphics g, Image img) {
        if (img != null) {

            // An anchor of 0 is treated by MIDP as TOP | LEFT, so the image fills the screen from
            // its corner.
            g.drawImage(img, 0, 0, 0);
        }

    }
}
