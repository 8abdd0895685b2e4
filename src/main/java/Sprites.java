/*
 * Full-screen canvas that shows a titled page of word-wrapped, scrollable text, or, while
 * showPlayMenu is set, a screen for choosing between two figures. setText splits text into lines
 * using Bootstrap.textWidth. paint draws lines from initialLineIndex for as long as they fit and
 * records in lastVisible where it stopped, which keyPressed uses to limit scrolling down. Commands
 * are kept in two fields instead of soft keys; the left soft key or fire sends the primary one to
 * the listener. showNotify frees the menu's and the game's images and loads this canvas's images;
 * hideNotify releases them.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprites
    extends Canvas
{
    /**
     * lines[0] to lines[totalLines - 1] hold the wrapped text after setText.
     */
    private String[] lines;
    private int totalLines;
    /**
     * Index one past the last line paint drew.
     */
    private int lastVisible;
    /**
     * Set to totalLines by setText, and compared with lastVisible to decide whether keyDown may
     * scroll.
     */
    private int bottomLimit;
    boolean showPlayMenu;
    private int initialLineIndex;
    private int currentY;
    private int index;
    private Command primaryCommand;
    private Command secondaryCommand;
    private CommandListener commandListener;
    /**
     * Static images are shared by all instances. releaseImages leaves the three button images
     * loaded.
     */
    private static Image selectButtonImage;
    private static Image backButtonImage;
    private static Image okButtonImage;
    private static Image scrollBarImage;
    static Image scrollBarSelImage;
    private Image selIconImage;
    private Image figure1Image;
    private Image figure2Image;
    private int lineHeight;
    String title;
    private int titleY;
    private int selectX;
    private int backRightGap;
    private int backBottomGap;
    private int selectBottomGap;
    private int selectFirstX;
    private int selectFirstY;
    private int selectSecondX;
    private int selectSecondY;
    private int figure2X;
    private int figure2Y;
    private int figure1X;
    private int figure1Y;
    private int textLeftX;

    private int maxLineWidth;
    private int scrollBarX;
    int thumbX;
    /**
     * Y position of the scroll thumb. It starts at 70, and pressing confirm resets it to
     * resetScroll (70).
     */
    int scrollPosition;
    private int resetScroll;
    private int okButtonX;
    private int okButtonY;
    private int screenWidth;
    private int screenHeight;
    private Mainclass midlet;
    char selectedCharacter;
    private boolean brideSelected;
    private int textTopY;
    private int bottomMargin;

    private Font f;

    public Sprites(Mainclass midlet)
    {
        // Starts with room for five lines; ensureCapacity grows it by five whenever setText
        // needs more.
        lines = new String[5];
        // selectedCharacter and brideSelected describe the same choice and are always flipped
        // together: 'B' (the bride) goes with true, 'G' (the groom) with false.
        selectedCharacter = 'B';
        brideSelected = true;
        setFullScreenMode(true);
        f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        this.midlet = midlet;
        loadImages();
        screenWidth = 240;
        screenHeight = 320;
        textTopY =80;
        bottomMargin = 115;
        maxLineWidth = 185;
        textLeftX = 30;
        // 14 + 4 = 18 pixels between line tops.
        lineHeight = Bootstrap.getLineHeight() + 4;
        titleY = 50;

        selectX = 8;
        backRightGap = 13;
        backBottomGap = 2;
        selectBottomGap = 1;
        selectFirstX = 26;
        selectFirstY = 91;
        selectSecondX = 134;
        selectSecondY = 91;
        figure2X = 30;
        figure2Y = 95;
        figure1X = 138;
        figure1Y = 95;

        // Places the bar at x = 215 and the thumb 2 pixels left of it, at 213.
        scrollBarX = screenWidth - 25;
        scrollBarY = 40;
        thumbX = screenWidth - 27;
        scrollPosition = 70;
        resetScroll = 70;
        okButtonX = 8;
        okButtonY = screenHeight - 4;
        midlet.stopSound(1);
        midlet.stopSound(2);
        midlet.stopSound(3);
        midlet.stopSound(4);
        midlet.stopSound(5);
        
    }

    public final void paint(Graphics g)
    {
        try {

            g.setFont(f);

            // currentY and index are scratch state for this paint only.
            currentY = 1;
            index = 0;
            g.setColor(27, 0, 0);
            g.fillRect(0, 0, getWidth(), getHeight());
            if (midlet.menu.formBackgroundImage != null) {
                g.drawImage(midlet.menu.formBackgroundImage, 0, 0, midlet.menu.anchor);
            }

            // setText("") leaves a single blank line, so the text area shows nothing and the
            // scroll bar stays hidden.
            if (showPlayMenu == true) {
                title = " Play As";
                // The play menu calls setText on every repaint, which also sets initialLineIndex
                // back to 0.
                setText("");
                // The selection icon marks the first figure, the bride, when brideSelected is true
                // and the second otherwise.
                if (brideSelected == true) {
                    g.drawImage(selIconImage, selectFirstX, selectFirstY, 0);
                } else {
                    g.drawImage(selIconImage, selectSecondX, selectSecondY, 0);
                }
                g.drawImage(figure2Image, figure2X, figure2Y, 0);
                g.drawImage(figure1Image, figure1X, figure1Y, 0);
                g.drawImage(selectButtonImage, selectX, screenHeight - Bootstrap.getLineHeight() - selectBottomGap, 0);

                // The Back button is placed from the right edge by the width of "Back" in the bold
                // small font.
                g.drawImage(backButtonImage, screenWidth - f.stringWidth("Back") - backRightGap, screenHeight - f.getHeight() + backBottomGap, 0);
            }

            if (title != null) {
                Bootstrap.drawText(g, title, screenWidth / 2, titleY + 6, Graphics.HCENTER | Graphics.TOP, Bootstrap.STYLE_RED);
            }

            currentY = textTopY + 10;
            // A single line is centred. Longer text is drawn left-aligned at textLeftX.
            if (totalLines == 1) {
                Bootstrap.drawText(g, lines[0], screenWidth / 2, currentY, Graphics.HCENTER | Graphics.TOP, Bootstrap.STYLE_BLUE);
            } else {
                index = initialLineIndex;

                while (index < totalLines) {
                    // A line is drawn only if its bottom lies above screenHeight - bottomMargin =
                    // 205. Starting at y = 90 with steps of 18, lines go at 90, 108, 126, 144, 162
                    // and 180, so six lines fit.
                    if (currentY + lineHeight < screenHeight-bottomMargin) {
                        Bootstrap.drawText(g, lines[index], textLeftX, currentY, Graphics.LEFT | Graphics.TOP, Bootstrap.STYLE_BLUE);
                    } else {
                        break;
                    }

                    currentY += lineHeight;
                    index++;

                }
                lastVisible = index;

            }
            /*Draw the scroll bar and its thumb*/
            try {
                // The bar appears only for text of more than one line that has lines hidden above
                // or below the visible window.
                if (initialLineIndex > 0 && totalLines > 1 || lastVisible < totalLines && totalLines > 1) {
                    g.drawImage(scrollBarImage, scrollBarX, scrollBarY, 0);
                    g.drawImage(scrollBarSelImage, thumbX, scrollPosition, 0);

                }
            } catch (Exception ex) {
                System.out.println("com n scrol      " + ex);
            }

            // The OK image appears only while a primary command is held, and never in the play
            // menu.
            if (primaryCommand != null && showPlayMenu != true) {
                        g.drawImage(okButtonImage,okButtonX,okButtonY,Graphics.LEFT | Graphics.BOTTOM);

            }
        } catch (Exception e) {
             System.out.println("ex in FORM paint      " + e); 
        }
    }

    public final void removeCommand(Command c) {

        // A command that is in neither slot is ignored.
        if (c == primaryCommand) {
            primaryCommand = null;
        } else if (c == secondaryCommand) {
            secondaryCommand = null;
        }
    }

    /**
     * Overrides Displayable.addCommand, so commands never reach the platform's soft keys. Types
     * BACK, CANCEL and EXIT take the secondary slot and all others the primary. Each slot
     * holds one command, and a later one replaces it.
     */
    public final void addCommand(Command c) {

        int i = c.getCommandType();
        if (i == Command.BACK || i == Command.CANCEL || i == Command.EXIT) {
            this.secondaryCommand = c;
        } else {
            primaryCommand = c;
        }
    }

    public final void setCommandListener(CommandListener commandlistener) {
        commandListener = commandlistener;
    }

    /* Word-wraps the text into lines no wider than maxLineWidth */
    public final void setText(String text) {

        initialLineIndex = 0;        
        totalLines = 0;
        lines[totalLines] = "";
        String word = "";
        // The appended space makes the loop's separator branch store the last word too.
        text = new StringBuffer().append(text).append(" ").toString();
        char chars[] = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // word gathers the pending word including its separator; width is the width the current
            // line would have with it.
            word = new StringBuffer().append(word).append(chars[i]).toString();
            // For example, with an 8-pixel pending word and a 180-pixel line, width is 188. That
            // exceeds 185, so an overflow branch runs.
            int width = Bootstrap.textWidth(word) + Bootstrap.textWidth(lines[totalLines]);
            if (width <= maxLineWidth) {
                if (chars[i] == ' ') {
                    // The word fits, so it joins the current line together with its trailing
                    // space.
                    lines[totalLines] = new StringBuffer().append(lines[totalLines]).append(word).toString();
                    word = "";
                } else if (chars[i] == '\n' || chars[i] == '\r') {
                    // A line break ends the line. The '\n' or '\r' stays in the stored text but
                    // adds no width.
                    lines[totalLines] = new StringBuffer().append(lines[totalLines]).append(word).toString();
                    totalLines++;
                    ensureCapacity(totalLines);
                    lines[totalLines] = "";
                    word = "";

                  
                }
                
            } else if (chars[i] == ' ' || chars[i] == '\n' || chars[i] == '\r' || lines[totalLines].length() == 0) {
                // The word no longer fits here but is complete, or it alone is too wide. A
                // non-empty line is closed, and the word, with its separator, starts the next
                // line.
                if (lines[totalLines].length() > 0) {
                     totalLines++;
                     ensureCapacity(totalLines);
                } else {

                       // A single word wider than the line is cut before its last character. i--
                       // makes the loop read that character again, so the rest of the word
                       // continues on the following lines.
                       word = word.substring(0, word.length() - 1);
                        i--;
                }
                lines[totalLines] = word;
                word = "";

            } else {
                // A letter overflowed a non-empty line. A new empty line is opened and word is
                // kept, so the whole word moves down once its separator arrives.
                totalLines++;
                ensureCapacity(totalLines);
                lines[totalLines] = "";
            }
        }
        // Turns the index of the last line into a count and makes room at that index. "Hi" gives
        // totalLines = 1, which paint centres.
        totalLines++;
        ensureCapacity(totalLines);
        bottomLimit = totalLines;
    }

    /**
     * Called with the index about to be written. Indices rise one at a time, so checking for
     * equality is enough, and the array grows by five slots each time.
     */
    private void ensureCapacity(int idx) {
        if (idx == lines.length) {
            String[] tmp = new String[lines.length + 5];
            System.arraycopy(lines, 0, tmp, 0, lines.length);
            lines = tmp;
            System.gc();
        }
    }

    public final void keyPressed(int i) {
        // keyDown scrolls down one line while lines remain below the last one drawn;
        // keyUp scrolls up while not at the top.
        if (i == midlet.keyDown) {
            if (bottomLimit > lastVisible) {
                initialLineIndex++;
            }
            // The thumb moves by a step that depends on the title: 5 for Theme, 15 for Help and
            // Disclaimer, and 120 for Level 1, 3 and 4. Other titles leave it where it is.
            if (title == "Theme" && bottomLimit > lastVisible) {
                scrollPosition = scrollPosition + 5;

            }
            if (title == "Help" && bottomLimit > lastVisible) {
                scrollPosition = scrollPosition + 15;

            }
            if (title == "Disclaimer" && bottomLimit > lastVisible) {
                scrollPosition = scrollPosition + 15;

            }
            if (title == "Level 1" && bottomLimit > lastVisible) {
                scrollPosition = scrollPosition + 120;


            }
             if (title == "Level 3" && bottomLimit > lastVisible) {
                scrollPosition = scrollPosition + 120;

            }
            if (title == "Level 4" && bottomLimit > lastVisible) {
                scrollPosition = scrollPosition + 120;

            }
        } else if (i == midlet.keyUp) {
            if (initialLineIndex > 0) {
                initialLineIndex--;
            }
            // Moving up stops once the thumb is back at its start value of 70.
            if (title == "Theme" && scrollPosition > 70) {
                scrollPosition = scrollPosition - 5;
            }
            if (title == "Help" && scrollPosition > 70) {
                scrollPosition = scrollPosition - 15;
            }
            if (title == "Disclaimer" && scrollPosition > 70) {
                scrollPosition = scrollPosition - 15;
            }

            if (title == "Level 1" && scrollPosition > 70) {
                scrollPosition = scrollPosition - 120;

            }
             if (title == "Level 3" && scrollPosition > 70) {
                scrollPosition = scrollPosition - 120;

            }
            if (title == "Level 4" && scrollPosition > 70) {
                scrollPosition = scrollPosition - 120;

            }
        }
        // In the play menu, keyLeft and keyRight both flip between the two figures; with
        // only two choices the direction makes no difference.
        if (showPlayMenu == true) {
            if (i == midlet.keyLeft) {
                if (brideSelected == true) {
                    brideSelected = false;
                } else {
                    brideSelected = true;
                }
                if (selectedCharacter == 'B') {
                    selectedCharacter = 'G';
                } else if (selectedCharacter == 'G') {
                    selectedCharacter = 'B';
                }

            } else if (i == midlet.keyRight) {
                if (brideSelected == true) {
                    brideSelected = false;
                } else {
                    brideSelected = true;
                }
                if (selectedCharacter == 'G') {
                    selectedCharacter = 'B';
                } else if (selectedCharacter == 'B') {
                    selectedCharacter = 'G';
                }

            }
        }
        if (i == midlet.keyLeftSoft || i == midlet.keyFire) {

            // In the play menu, confirm opens window 1001 and leaves the play menu. Otherwise it
            // sends the primary command, if a listener is set. In both cases the thumb returns to
            // its start.
            if (showPlayMenu == true) {
                midlet.ShowWindow(1001);
                showPlayMenu = false;

            } else if (primaryCommand != null && commandListener != null) {
                
                commandListener.commandAction(primaryCommand, this);
            }
            scrollPosition = resetScroll;

        }
        // The confirm branch may already have cleared showPlayMenu, so keyRightSoft only returns
        // to window 1 while the play menu is still shown.
        if(showPlayMenu == true)
        {
           System.out.println(" com in right comaand");
            // keyRightSoft in the play menu returns to window 1.
            if(i == midlet.keyRightSoft)
            {
                midlet.ShowWindow(1);
            }

        }
        repaint();
    }

    private void loadImages() {
        try {
            scrollBarImage = Image.createImage("/Scrolbar.png");
            okButtonImage = Image.createImage("/buttons/Ok.png");
            scrollBarSelImage = Image.createImage("/Scrolbar_sel.png");
            figure1Image = Image.createImage("/1.png");
            figure2Image = Image.createImage("/2.png");
            selIconImage = Image.createImage("/sel.png");
            selectButtonImage = Image.createImage("/buttons/Select.png");
             backButtonImage = Image.createImage("/buttons/Back.png");

        } catch (Exception ex) {
            System.out.println("ex in form createimage");
        }
    }

    public final void showNotify() {
        setFullScreenMode(true);
        // Drops references to the menu's images and asks the game to release its own images, then
        // calls System.gc before loading this canvas's images.
        MenuCanvas menu = midlet.menu;
        menu.upArrowImage = null;
        menu.downArrowImage = null;
        menu.backgroundImage = null;
        menu.selectionImage = null;
        menu.popupImage = null;
        menu.confirmImage=null;
        System.gc();
        midlet.game.releaseImages();
        loadImages();
    }

    public final void hideNotify() {
       releaseImages();
    }
    /**
     * Only non-button images are released; the three static button images stay loaded.
     */
    public final void releaseImages()
    {
        scrollBarImage = null;
        scrollBarSelImage = null;
        figure1Image = null;
        figure2Image = null;
        selIconImage = null;
        System.gc();

    }
    /**
     * Top of the scroll bar image, set to 40 in the constructor.
     */
    private int scrollBarY;
   
}
