/*
 * Keeps parallel lists of labels and pictures for a menu and draws them as a vertical column with
 * a cursor, scroll arrows and soft-key pictures. It turns key presses into cursor moves or calls
 * to the command listener. addItem and removeItem change both Vectors and itemCount together, so
 * paint can read them by the same position. keyPressed checks the MIDlet's exitRequested flag
 * first. While that flag is set, only fire and the two soft keys act, and paint draws the
 * confirmation with yes and no soft keys. Images are loaded in the constructor and again in
 * showNotify, each only while its field is still null.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas for the main menu and the Info menu: a list of items, each with its picture
 * and its label in the bitmap font. Like Sprites it draws its own soft keys and hands the commands
 * to the listener from keyPressed. While the MIDlet's exitRequested is set it shows the exit
 * confirmation instead.
 */
public final class MenuCanvas
    extends Canvas
{
    private Mainclass midlet;
    private Vector labels;
    private Vector icons;
    /**
     * Kept equal to the size of both labels and icons; paint loops up to it rather than to either
     * Vector's size.
     */
    int itemCount;
    /**
     * Only keyPressed moves it here, and only within 0 to itemCount - 1.
     */
    int selectedIndex;
    boolean pendingTransition;
    boolean dirty;
    private Command primaryCommand;
    private Command secondaryCommand;
    private CommandListener commandListener;
    /**
     * Drawn at 0,0 using anchor, over the solid fill.
     */
    Image backgroundImage;
    /**
     * Loaded here but not drawn by this canvas.
     */
    Image formBackgroundImage;
    /**
     * Anchor Sprites uses for formBackgroundImage.
     */
    int anchor;
    Image upArrowImage;
    Image downArrowImage;
    Image selectionImage;
    Image popupImage;
    Image confirmImage;
    private int screenWidth;
    private int screenHeight;
    private int firstItemY;
    private int itemHeight;
    private int iconX;
    private int labelX;
    private int softKeyGap;

    public MenuCanvas(String title, Mainclass midlet)
    {
        setTitle(title);
        setFullScreenMode(true);
        this.midlet = midlet;
        labels = new Vector();
        icons = new Vector();
        // TOP | LEFT puts the background's top-left corner at 0,0.
        anchor = Graphics.TOP | Graphics.LEFT;
        // Layout is fixed for a 240 by 320 screen; paint uses these values rather than getWidth
        // and getHeight, except for the background fill.
        screenWidth = 240;
        screenHeight = 320;
        // Item i is centred at y = 100 + 40 * i, so item 0 is at 100 and item 2 at 180.
        firstItemY = 100;
        itemHeight = 40;
        iconX = 40;
        labelX = 80;
        softKeyGap = 4;
        loadImages();
    }

    /**
     * The picture is loaded first, so an item whose picture fails to load is not added.
     */
    public final void addItem(String label, String imageName) throws Exception
    {
        // Names are looked up under /menu/, so "x.png" loads "/menu/x.png"; if createImage throws,
        // the exception reaches the caller and nothing is added.
        Image icon = Image.createImage("/menu/" + imageName);
        labels.addElement(label);
        icons.addElement(icon);
        // The count rises only after both Vectors have grown, so paint never reads past either
        // one.
        itemCount++;
        repaint();
    }

    /**
     * Removes the same index from both lists; an index out of range throws in the first
     * removeElementAt, before anything changes.
     */
    public final void removeItem(int i)
    {
        labels.removeElementAt(i);
        icons.removeElementAt(i);
        itemCount--;
        repaint();
    }

    /**
     * Overrides Displayable.addCommand as Sprites does: BACK, CANCEL and EXIT take the second slot,
     * all others the first.
     */
    public final void addCommand(Command c)
    {
        int i = c.getCommandType();
        if (i == Command.BACK || i == Command.CANCEL || i == Command.EXIT) {
            // A later BACK, CANCEL or EXIT command replaces the earlier one, so this slot holds
            // one command.
            secondaryCommand = c;
        } else {
            // Likewise, a second command of any other type replaces the first.
            primaryCommand = c;
        }
    }

    /**
     * Matches by identity; a command held in neither slot is ignored.
     */
    public final void removeCommand(Command c)
    {
        if (c == primaryCommand) {
            primaryCommand = null;
        } else if (c == secondaryCommand) {
            secondaryCommand = null;
        }
    }

    /**
     * Kept here and called from keyPressed; super.setCommandListener is not called.
     */
    public final void setCommandListener(CommandListener commandlistener)
    {
        commandListener = commandlistener;
    }

    /**
     * Draws back to front: fill, background, items, arrows, the optional confirmation, and the
     * soft keys last so they sit on top.
     */
    public final void paint(Graphics g)
    {
        try {
            // The dark fill covers any part of the screen the background image does not reach, or
            // all of it when that image is null.
            g.setColor(27, 0, 0);
            g.fillRect(0, 0, getWidth(), getHeight());
            if (backgroundImage != null) {
                g.drawImage(backgroundImage, 0, 0, anchor);
            }
            for (int i = 0; i < itemCount; i++) {
                int y = firstItemY + itemHeight * i;
                if (i == selectedIndex && selectionImage != null) {
                    // The selection picture is drawn before the icon and label, so both show on
                    // top of it.
                    g.drawImage(selectionImage, screenWidth / 2, y, Graphics.HCENTER | Graphics.VCENTER);
                }
                g.drawImage((Image) icons.elementAt(i), iconX, y, Graphics.HCENTER | Graphics.VCENTER);
                // The selected label uses the red style and all others the blue style.
                Bootstrap.drawText(g, (String) labels.elementAt(i), labelX, y, Graphics.LEFT | Graphics.VCENTER, i == selectedIndex ? Bootstrap.STYLE_RED : Bootstrap.STYLE_BLUE);
            }
            // The arrows show where the cursor can still move.
            if (selectedIndex > 0 && upArrowImage != null) {
                // The bottom of the up arrow sits softKeyGap above item 0's band: 100 - 20 - 4 =
                // 76.
                g.drawImage(upArrowImage, screenWidth / 2, firstItemY - itemHeight / 2 - softKeyGap, Graphics.HCENTER | Graphics.BOTTOM);
            }
            if (selectedIndex < itemCount - 1 && downArrowImage != null) {
                // The top of the down arrow sits softKeyGap below the last band: with 3 items, 100
                // + 120 - 20 + 4 = 204.
                g.drawImage(downArrowImage, screenWidth / 2, firstItemY + itemHeight * itemCount - itemHeight / 2 + softKeyGap, Graphics.HCENTER | Graphics.TOP);
            }
            Resources splash = midlet.splash;
            // The left soft key always shows the select picture; the right one is empty until a
            // secondary command exists.
            Image left = splash.selectButtonImage;
            Image right = null;
            if (secondaryCommand != null) {
                // EXIT gets the exit picture, while BACK and CANCEL both get the back picture.
                right = secondaryCommand.getCommandType() == Command.EXIT ? splash.exitButtonImage : splash.backButtonImage;
            }
            // The popup frame is drawn first and the confirm picture over it, both centred on the
            // screen.
            if (midlet.exitRequested) {
                if (popupImage != null) {
                    g.drawImage(popupImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                }
                if (confirmImage != null) {
                    g.drawImage(confirmImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                }
                // During the confirmation, yes and no replace the soft-key pictures whatever
                // commands are set.
                left = splash.yesImage;
                right = splash.noImage;
            }
            if (left != null) {
                // The soft keys are anchored to the bottom corners, inset by softKeyGap: at 4,316
                // on the left and 236,316 on the right.
                g.drawImage(left, softKeyGap, screenHeight - softKeyGap, Graphics.LEFT | Graphics.BOTTOM);
            }
            if (right != null) {
                g.drawImage(right, screenWidth - softKeyGap, screenHeight - softKeyGap, Graphics.RIGHT | Graphics.BOTTOM);
            }
        } catch (Exception e) {
            // Any exception ends this frame early and is only printed; whatever was drawn before
            // it stays on screen.
            System.out.println("ex in MENU paint      " + e);
        }
    }

    public final void keyPressed(int i)
    {
        if (midlet.exitRequested) {
            // Yes ends the MIDlet, saving the settings; No keeps the menu.
            if (i == midlet.keyFire || i == midlet.keyLeftSoft) {
                midlet.destroyApp(true);
            } else if (i == midlet.keyRightSoft) {
                midlet.exitRequested = false;
            }
        } else if (i == midlet.keyUp) {
            // Up on item 0 and Down on the last item do nothing, so the cursor never leaves the
            // list.
            if (selectedIndex > 0) {
                selectedIndex--;
            }
        } else if (i == midlet.keyDown) {
            if (selectedIndex < itemCount - 1) {
                selectedIndex++;
            }
        } else if (i == midlet.keyFire || i == midlet.keyLeftSoft) {
            // Fire and the left soft key both send the first-slot command; nothing happens without
            // a command or a listener.
            if (primaryCommand != null && commandListener != null) {
                commandListener.commandAction(primaryCommand, this);
            }
        } else if (i == midlet.keyRightSoft) {
            // The right soft key sends the BACK, CANCEL or EXIT command, if one is held.
            if (secondaryCommand != null && commandListener != null) {
                commandListener.commandAction(secondaryCommand, this);
            }
        }
        // Every key is followed by a repaint, even an ignored one, so a change to the cursor, to
        // exitRequested or from the listener shows at once.
        repaint();
    }

    /**
     * Loads again what Sprites.showNotify dropped; an image already held is kept. A failed load
     * stops the loads after it.
     */
    private void loadImages()
    {
        try {
            if (backgroundImage == null) {
                backgroundImage = Image.createImage("/menu.jpg");
            }
            if (formBackgroundImage == null) {
                formBackgroundImage = Image.createImage("/form.jpg");
            }
            if (upArrowImage == null) {
                upArrowImage = Image.createImage("/up.png");
            }
            if (downArrowImage == null) {
                downArrowImage = Image.createImage("/down.png");
            }
            if (selectionImage == null) {
                selectionImage = Image.createImage("/menu/selection.png");
            }
            if (popupImage == null) {
                popupImage = Image.createImage("/popup.png");
            }
            if (confirmImage == null) {
                confirmImage = Image.createImage("/menu/confirm.png");
            }
        } catch (Exception e) {
            // After a failure the fields not yet loaded stay null, and paint skips each null
            // image.
            System.out.println("ex in menu createimage " + e);
        }
    }

    public final void showNotify()
    {
        // Full-screen mode is set again each time the canvas is shown, before the missing images
        // are reloaded.
        setFullScreenMode(true);
        loadImages();
    }
}
