/*
 * Runs a five-level timed dodge-and-fire game on a full-screen MIDP canvas. A background loop in
 * run moves the computer's slot by per-level rules, counts down timeLeft once per second, steps
 * the firing animation and sets the three end flags. paint draws the scene from those fields and
 * also resolves a finished round, which can cost a life through loseLife. keyPressed runs on the
 * UI thread and changes playerChoice and the round flags with no lock. showNotify loads images,
 * lays out the level and wakes the loop, and hideNotify stops it and drops the images.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Acts both as the screen and as the Runnable for its own game thread. The loop keeps going only
 * while gameThread refers to the thread running it. Blocked waits inside the loop are released by
 * notify on this object.
 */
final class GameCanvas extends Canvas implements Runnable {

    /**
     * Screen size is copied once from Resources in the constructor. paint and drawHand reset the
     * clip to this full area.
     */
    private int screenWidth, screenHeight;
    private Font font;
    /**
     * The constructor and showNotify create a thread only while this is null, so one canvas starts
     * a single loop.
     */
    private Thread gameThread;
    /**
     * running gates the loop body; while it is false the loop waits on this object until
     * showNotify notifies. resumePending is set by pauseGame and endGame and makes the loop hand
     * control back to the midlet once.
     */
    private boolean running, resumePending;
    /**
     * The owning midlet supplies key codes, sounds, windows, the shared param flags and the
     * selected character.
     */
    Mainclass midlet;
    /**
     * Supplies the computer's random moves through roll(min, max). Callers compare the result
     * against each value from min to max.
     */
    private Dice dice;
    /**
     * Seconds left in the level. configureLevel sets 60, or 120 on level 2, and run takes one off
     * per elapsed second.
     */
    int timeLeft;
    /**
     * Chooses the layout, computer rule, drawing and keys. Every switch handles 1 to 5 only, so
     * any other value skips them all.
     */
    byte level = 1;
    /**
     * Lives shown at scoreX. startLevel sets 3, and each call to loseLife takes one.
     */
    byte remaining;
    /**
     * Counted up by end-state passes of the loop, by the countdown on levels 1 to 3 and by
     * loseLife. Several branches act only once it reaches 30.
     */
    private byte failCount;
    /**
     * The end flags are checked in this order: gameOver, then levelComplete, then lastLevelEnded.
     * paint draws the overlay for the first one that is set.
     */
    boolean gameOver, levelComplete, lastLevelEnded;
    private Image gameOverImage, levelImage, congratsImage;
    /**
     * Marks the start of the current counted second. run adds exactly 1000 per tick, so time lost
     * to a slow pass is made up on the following passes.
     */
    private long lastTickTime;

    /*Variables*/
    int spacing = 0;
    /**
     * Level 1 alone sets the sahera and gunghat positions, which place the overlays drawn over
     * each of the three figures. handLowY is the hand height for the lower row on level 3.
     */
    private int saheraX = 0, saheraY = 0, gunghatX = 0, gunghatY = 0,
    handOffsetX = 0, handOffsetY = 0, handLowY = 0;
    /**
     * Origin of the slot row. Slot n sits at x = baseX + spacing * (n - 1).
     */
    int baseX = 0, baseY = 0;
    /**
     * Added to baseY to place the computer's figure on the upper or lower row.
     */
    private int upperRowOffset = 0, lowerRowOffset = 0;

    /*Images*/
    private Image bgImage = null;
    /**
     * Each image is loaded lazily by loadImages and set to null again by releaseImages.
     */
    private Image groomImage = null, saheraImage = null, raniHandImage = null;
    private Image brideImage, gunghatImage, heroHandImage, icon1Image, icon2Image,
            dataformImage, popupImage, missedImage;

    /**
     * While true, the next loop pass gives the computer a new slot. Levels 2 to 5 set it back to
     * true after 10 passes. On level 1 only showNotify or the miss reset after a round sets it.
     */
    private boolean canMove = true;

    /**
     * Slot numbers: 1 to 3, or 1 to 6 on level 3, where 4 to 6 are the lower row. On level 1 the
     * computer starts at 0, which matches no slot until the first roll.
     */
    int cpuChoice = 0, playerChoice = 1;
    /**
     * matched holds whether the last fire hit the computer's slot, or on levels 4 and 5 whether
     * the player lasted to time zero. firing means the hand animation is playing. roundOver means
     * the round waits to be settled by paint and run.
     */
    private boolean matched = false, firing = false, roundOver = false;
    /**
     * Loop passes since the computer last moved. On levels 4 and 5 the same counter also times how
     * long the two slots have overlapped.
     */
    private int tickCount = 0;
    /**
     * animFrame picks the frame of the three-frame hand strip: 0 is at rest, and 1 to 3 play while
     * firing. pressCount counts the level's fire presses, and after 30 a press ends the round
     * instead of firing.
     */
    private byte pressCount = 0, animFrame = 1;
    /**
     * Set by moving down on level 3 and cleared by moving up. A lower-row hand is drawn only while
     * it is set.
     */
    private boolean altHand;

    /*Screen coordinates*/
    private int timerX = 176, timerY = 35, scoreX = 79, scoreY = 35,
    popupOffsetY = 27, unusedOffset = 0, popupX = 120, popupY = 120,
    leftIconX = 7, iconY = 25, rightIconX = 199;
    /**
     * While false, keyPressed ignores the movement and fire keys; the right soft key is handled
     * either way.
     */
    boolean inputEnabled;
    /**
     * The right soft key pauses the game only while this is true, that is, while a turn is in
     * play.
     */
    private boolean turnActive;
    /**
     * Set by Mainclass when a new game starts.
     */
    boolean gameStarted;

    /**
     * Starts the game thread at once. running is still false, so the thread waits until showNotify
     * sets it and notifies. Images are not loaded here; showNotify loads them.
     */
    public GameCanvas(Mainclass midlet) {
        System.out.println(" com in this cons" + inputEnabled);
        this.midlet = midlet;
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        screenWidth = Resources.screenWidth;
        screenHeight = Resources.screenHeight;
        // level is still its initial 1 here, so this applies the level 1 layout.
        configureLayout();
        dice = new Dice();
        setFullScreenMode(true);
        if (gameThread == null) {
            gameThread = new Thread(this);
            gameThread.start();
        }
        inputEnabled = true;
    }

    /**
     * Sets the coordinates for the current level and enables input for levels 1 to 5. Fields a
     * level does not set keep their earlier values. Example on level 1: the hand over slot 2 is
     * drawn at x = 8 + 60 + 39 = 107 and y = 195 + 40 = 235.
     */
    private void configureLayout() {

        if (level == 1) {
            inputEnabled = true;
            baseX = 8;
            baseY = 195;
            spacing = 60;
            saheraX = 40;
            saheraY = 220;
            gunghatX = 25;
            gunghatY = 202;
            handOffsetX = 39;
            handOffsetY = 40;
        }

        // Level 2 draws a single figure on the upper row, 45 below baseY, with the hand 70 below
        // baseY.
        if (level == 2) {
            inputEnabled = true;
            baseX = 10;
            baseY = 160;
            upperRowOffset = 45;
            spacing = 60;

            handOffsetX = 0;
            handOffsetY = 70;
        }

        // Level 3 has two rows. Figures sit at baseY + 40 or baseY + 60, and hands at baseY + 74
        // or baseY + 95.
        if (level == 3) {
            inputEnabled = true;
            baseX = 10;
            baseY = 160;
            upperRowOffset = 40;
            lowerRowOffset = 60;
            spacing = 60;
            handOffsetX = 0;
            handOffsetY = 74;
            handLowY = 95;
        }

        // Levels 4 and 5 share one layout.
        if (level == 4 || level == 5) {
            inputEnabled = true;
            baseX = 10;
            upperRowOffset = 45;
            baseY = 160;
            spacing = 60;

            handOffsetX = 0;
            handOffsetY = 74;
        }
    }

    /**
     * Loads each image only when its field is null, so repeated calls from showNotify and from the
     * countdown reuse what is already loaded. Any exception stops the remaining loads, and those
     * fields stay null.
     */
    private void loadImages() {
        try {
            if (bgImage == null) {

                bgImage = Image.createImage("/game/BG.jpg");

            }
            if (dataformImage == null) {
                dataformImage = Image.createImage("/dataform.jpg");
            }
            if (popupImage == null) {
                popupImage = Image.createImage("/popup.png");
            }

            if (groomImage == null) {
                groomImage = Image.createImage("/game/groom.png");
            }
            if (brideImage == null) {
                brideImage = Image.createImage("/game/bride.png");
            }
            if (icon1Image == null) {
                icon1Image = Image.createImage("/game/icon.png");
            }
            if (icon2Image == null) {
                icon2Image = Image.createImage("/game/icon2.png");
            }
            // Level 1 uses a different pair of hand strips. Because of the null checks, a new
            // level's strips are loaded only after releaseImages has cleared the old ones.
            if (level == 1) {
                if (raniHandImage == null) {
                    raniHandImage = Image.createImage("/game/rani_hand.png");
                }
                if (heroHandImage == null) {
                    heroHandImage = Image.createImage("/game/herohand.png");
                }
                // These two overlays have no null check, so they are loaded again on every level 1
                // call.
                saheraImage = Image.createImage("/game/sahera.png");
                gunghatImage = Image.createImage("/game/gunghat.png");
            } else {
                if (raniHandImage == null) {
                    raniHandImage = Image.createImage("/game/rani_hand1.png");
                }
                if (heroHandImage == null) {
                    heroHandImage = Image.createImage("/game/herohand1.png");
                }
            }
            if (gameOverImage == null) {
                gameOverImage = Image.createImage("/game/gameover.png");
            }
            if (levelImage == null) {
                levelImage = Image.createImage("/game/level.png");
            }
            if (congratsImage == null) {
                congratsImage = Image.createImage("/game/cong.png");
            }
            if (missedImage == null) {
                missedImage = Image.createImage("/game/missed.png");
            }
        } catch (Exception e) {
            // paint checks some images for null before drawing. A null image in an unchecked draw
            // throws, and paint's catch then ends that frame.
            System.out.println("errror in create images : " + e);
        }

    }

    /**
     * Clears the references so the images can be collected, then asks for a collection. hideNotify
     * calls it, and the next showNotify reloads through loadImages.
     */
    public final void releaseImages() {
        gameOverImage = levelImage = congratsImage = heroHandImage = raniHandImage = null;
        gunghatImage = saheraImage = icon1Image = icon2Image = brideImage = groomImage = null;
        popupImage= dataformImage = bgImage = null;
        System.gc();

    }

    /**
     * Gives the level three lives, clears the counters and end flags and restarts the second
     * timer, then sets the level's time and starting slots.
     */
    public final void startLevel() {
        remaining = 3;
        failCount = 0;
        pressCount = 0;
        lastLevelEnded = false;
        levelComplete = false;
        gameOver = false;
        // Resetting the timer here makes the first countdown tick come a full second after the
        // start.
        lastTickTime = System.currentTimeMillis();
        configureLevel();
    }

    /**
     * Sets the time budget and starting slots for the current level. Level 2 gets 120 seconds and
     * the other levels 60. Levels 2 to 5 start the computer on slot 1.
     */
    public final void configureLevel() {

        try {
            System.gc();
            switch (level) {

                case 1:
                    cpuChoice = 0;
                    playerChoice = 1;
                    timeLeft = 60;
                    break;

                case 2:

                    timeLeft = 120;
                    cpuChoice = 1;
                    playerChoice = 1;
                    break;

                case 3:
                    timeLeft = 60;
                    cpuChoice = 1;
                    playerChoice = 1;
                    break;
                case 4:
                    timeLeft = 60;
                    cpuChoice = 1;
                    playerChoice = 1;
                    break;
                case 5:
                    timeLeft = 60;
                    cpuChoice = 1;
                    playerChoice = 1;
                    break;
            }

        } catch (Exception e) {
            System.out.println("Errrrrrrrrrrr in set level:::::::::" + e);
        }
    }

    /**
     * Marks the game paused and asks the loop to hand control back, but only if it is not already
     * paused. Called from keyPressed when the right soft key is pressed during a turn.
     */
    public final void pauseGame() {
        System.out.println(" com in this. pause game" + inputEnabled);
        if (!midlet.param.paused) {
            resumePending = true;
            midlet.param.paused = true;
        }

    }

    /**
     * Clears gameInProgress unless the game is paused, and in every case asks the loop to hand
     * control back.
     */
    private void endGame() {
        System.out.println(" com in end  game");
        if (!midlet.param.paused) {
            midlet.param.gameInProgress = false;
        }
        resumePending = true;
    }

    /**
     * Each running pass either handles an end state or plays one step of the level. It then forces
     * a paint, waits at least 50 ms and handles any pending hand-back. When not running, it blocks
     * until notified.
     */
    public final void run() {
        Thread thread = Thread.currentThread();

        // The loop exits only when gameThread no longer refers to this thread.
        while (thread == gameThread) {
            if (running) {
                try {


                    // End-state branch. Level 5 always ends as lastLevelEnded, which is the state
                    // that shows the congratulations image. The other levels always end as
                    // levelComplete, even when gameOver got here first.
                    if (gameOver || levelComplete || lastLevelEnded) {
                        if (level == 5) {
                            System.out.println("  comin this confgatenknfhsng");
                            lastLevelEnded = true;
                            midlet.playSound(4);
                            turnActive = false;
                        } else {
                            System.out.println(" com in run level 33333333333333");
                            levelComplete = true;
                            turnActive = false;
                            synchronized (this) {
                                this.wait(90);
                            }
                        }

                        // Counts end-state passes. On levels 1 to 4 each pass waits at least 90 +
                        // 50 + 100 ms, so with failCount at 0 the 30th pass comes after more than
                        // seven seconds. On level 5 the pass waits at least 150 ms, which is about
                        // 4.5 seconds.
                        failCount++;
                        if (failCount >= 30) {
                            // On levels 1 to 4 this line also sets levelComplete, so a gameOver on
                            // those levels still takes this branch, because gameOver is tested
                            // first.
                            if (gameOver || lastLevelEnded) {
                                inputEnabled = false;
                                synchronized (this) {
                                    this.wait(200);
                                }
                                System.out.println(" com in else part game over ");
                                failCount++;
                                // failCount was already at least 30 and has just been incremented,
                                // so endGame runs on this pass.
                                if (failCount >= 30) {
                                    System.out.println(" com in this condtition gam,e");
                                    endGame();
                                }
                            } else if (levelComplete) {
                                turnActive = false;
                                inputEnabled = false;
                                System.out.println(" com in else part levelcomplete-====    ");
                                running = false;
                                midlet.ShowWindow(1001 + level);

                                synchronized (this) {
                                    this.wait(200);
                                }

                            }
                        }
                    } else {
                        // Plays sound 5 on every playing pass.
                        midlet.playSound(5);

                        switch (level) {
                            // The target is rolled once per round and then stays put. canMove
                            // turns true again only in showNotify or after a missed round.
                            case 1:
                                if (canMove) {
                                    canMove = false;
                                    cpuChoice = dice.roll(1, 3);
                                    inputEnabled = true;
                                    turnActive = true;

                                }
                                break;
                            // Level 2 hops between adjacent slots 1 to 3 and avoids the player's
                            // current slot. From 2: a player on 1 sends it to 3, a player on 3
                            // sends it to 1, and a player on 2 sends it to 1 and then on to 3.
                            // From 1 or 3 while the player is on 2, it does not move and tries
                            // again on the next pass.
                            case 2:
                                if (canMove) {

                                    if (cpuChoice == 1) {
                                        if (playerChoice != 2) {
                                            canMove = false;
                                            cpuChoice = 2;
                                        }

                                    } else if (cpuChoice == 2) {
                                        if (playerChoice != 1) {
                                            cpuChoice = 1;
                                            canMove = false;
                                        }
                                        if (playerChoice != 3) {
                                            canMove = false;
                                            cpuChoice = 3;
                                        }

                                    } else if (cpuChoice == 3) {
                                        if (playerChoice != 2) {
                                            cpuChoice = 2;
                                            canMove = false;
                                        }

                                    }
                                } else {
                                    // After 10 passes, each at least 50 ms long, the computer may
                                    // move again.
                                    tickCount++;
                                    if (tickCount >= 10) {
                                        tickCount = 0;
                                        canMove = true;
                                    }
                                }
                                // Input is enabled again on every pass, so a fire on level 2 locks
                                // the keys only until the next pass.
                                inputEnabled = true;
                                turnActive = true;
                                break;


                            // The six slots form a 2 by 3 grid: slots 1, 2, 3 on top and 4, 5, 6
                            // below. The computer moves to a random neighbour, or to another
                            // neighbour if the player is on the first one, so it never lands on
                            // the player's slot. Example: from slot 2, a roll of 1 picks 5, and if
                            // the player is on 5 it goes to 1.
                            case 3:

                                if (canMove) {
                                    // On level 3, input and the turn are enabled only on passes
                                    // where a move is due.
                                    inputEnabled = true;
                                    turnActive = true;

                                    if (cpuChoice == 1) {
                                        int CpuRand = dice.roll(0, 1);
                                        if (CpuRand == 0) {
                                            if (playerChoice != 2) {
                                                cpuChoice = 2;
                                            } else {
                                                cpuChoice = 4;
                                            }
                                            canMove = false;
                                        } else {
                                            if (playerChoice != 4) {
                                                cpuChoice = 4;
                                            } else {
                                                cpuChoice = 2;
                                            }
                                            canMove = false;
                                        }
                                    } else if (cpuChoice == 2) {
                                        int CpuRand = dice.roll(0, 2);

                                        if (CpuRand == 0) {
                                            if (playerChoice != 1) {
                                                cpuChoice = 1;
                                            } else {
                                                cpuChoice = 3;
                                            }
                                            canMove = false;
                                        } else if (CpuRand == 1) {
                                            if (playerChoice != 5) {
                                                cpuChoice = 5;
                                            } else {
                                                cpuChoice = 1;
                                            }
                                            canMove = false;
                                        } else if (CpuRand == 2) {
                                            if (playerChoice != 3) {
                                                cpuChoice = 3;
                                            } else {
                                                cpuChoice = 5;
                                            }
                                            canMove = false;
                                        }

                                    } else if (cpuChoice == 3) {
                                        int CpuRand = dice.roll(0, 1);

                                        if (CpuRand == 0) {
                                            if (playerChoice != 2) {
                                                cpuChoice = 2;
                                            } else {
                                                cpuChoice = 6;
                                            }
                                            canMove = false;
                                        } else {
                                            if (playerChoice != 6) {
                                                cpuChoice = 6;
                                            } else {
                                                cpuChoice = 2;
                                            }

                                            canMove = false;
                                        }
                                    } else if (cpuChoice == 4) {
                                        int CpuRand = dice.roll(0, 1);

                                        if (CpuRand == 0) {
                                            if (playerChoice != 1) {
                                                cpuChoice = 1;
                                            } else {
                                                cpuChoice = 5;
                                            }
                                            canMove = false;
                                        } else {
                                            if (playerChoice != 5) {
                                                cpuChoice = 5;
                                            } else {
                                                cpuChoice = 1;
                                            }
                                            canMove = false;
                                        }
                                    } else if (cpuChoice == 5) {
                                        int CpuRand = dice.roll(0, 2);

                                        if (CpuRand == 0) {
                                            if (playerChoice != 4) {
                                                cpuChoice = 4;
                                            } else {
                                                cpuChoice = 2;
                                            }
                                            canMove = false;
                                        } else if (CpuRand == 1) {
                                            if (playerChoice != 2) {
                                                cpuChoice = 2;
                                            } else {
                                                cpuChoice = 6;
                                            }

                                            canMove = false;
                                        } else if (CpuRand == 2) {
                                            if (playerChoice != 6) {
                                                cpuChoice = 6;
                                            } else {
                                                cpuChoice = 4;
                                            }

                                            canMove = false;
                                        }
                                    } else if (cpuChoice == 6) {
                                        int CpuRand = dice.roll(0, 1);

                                        if (CpuRand == 0) {
                                            if (playerChoice != 3) {
                                                cpuChoice = 3;
                                            } else {
                                                cpuChoice = 5;
                                            }

                                            canMove = false;
                                        } else {
                                            if (playerChoice != 5) {
                                                cpuChoice = 5;
                                            } else {
                                                cpuChoice = 3;
                                            }
                                            canMove = false;
                                        }
                                    }

                                } else {

                                    tickCount++;
                                    if (tickCount >= 10) {
                                        tickCount = 0;
                                        canMove = true;
                                    }
                                }
                                break;

                            // Roles are swapped: paint draws the player's figure at playerChoice
                            // and the moving hand at cpuChoice. The hand cycles 1 to 2 to 3 to 1,
                            // once every 10 passes while the slots differ.
                            case 4:

                                if (canMove) {
                                    inputEnabled = true;
                                    turnActive = true;
                                    if (cpuChoice == 1) {
                                        canMove = false;
                                        cpuChoice = 2;
                                    } else if (cpuChoice == 2) {
                                        canMove = false;
                                        cpuChoice = 3;
                                    } else if (cpuChoice == 3) {
                                        cpuChoice = 1;
                                        canMove = false;
                                    }
                                }
                                // Time running out is also caught by the countdown below, which
                                // sets matched and roundOver for this level.
                                if (playerChoice != cpuChoice) {

                                    if (timeLeft != 0) {
                                        tickCount++;
                                        if (tickCount >= 10) {
                                            tickCount = 0;
                                            canMove = true;
                                        }
                                    } else {
                                        // Reached when the clock shows 0 and the player is not
                                        // under the hand. This counts as surviving, and roundOver
                                        // with matched leads on to levelComplete.
                                        System.out.println(" com in this condion levelcompate");
                                        matched = true;
                                        roundOver = true;
                                        inputEnabled = false;
                                        break;
                                    }

                                } else if (playerChoice == cpuChoice) {

                                    // While the hand stays on the player's slot it does not move,
                                    // because canMove is left false. If the overlap lasts until
                                    // tickCount reaches 10, the game is over. tickCount carries
                                    // over from the last move, so the player has up to 10 passes
                                    // to move away.
                                    tickCount++;
                                    if (tickCount >= 10) {
                                        System.out.println("  com in counet game over");
                                        tickCount = 0;
                                        gameOver = true;
                                        turnActive = false;
                                    }

                                    // Input is enabled again on every overlapping pass, so the
                                    // player can still move away before the count runs out.
                                    matched = false;
                                    System.out.println("com in this condition PlayerHandNo");
                                    roundOver = false;
                                    inputEnabled = true;
                                    turnActive = true;
                                }

                                break;

                            case 5:


                                if (canMove) {
                                    inputEnabled = true;
                                    turnActive = true;
                                    if (cpuChoice == 1) {
                                        canMove = false;
                                        cpuChoice = 2;
                                    } else if (cpuChoice == 2) {
                                        canMove = false;
                                        cpuChoice = 3;
                                    } else if (cpuChoice == 3) {
                                        cpuChoice = 1;
                                        canMove = false;
                                    }
                                }
                                // Level 5 is the same as level 4. Surviving to time 0 ends through
                                // lastLevelEnded, which shows the congratulations image.
                                if (playerChoice != cpuChoice) {
                                    // Time up while the slots differ ends the last level. The
                                    // break leaves the level switch at once.
                                    if (timeLeft <= 0) {
                                        matched = true;
                                        roundOver = true;
                                        lastLevelEnded = true;
                                        inputEnabled = false;
                                        turnActive = false;
                                        break;
                                    } else if (cpuChoice != playerChoice) {
                                        tickCount++;
                                        if (tickCount >= 10) {
                                            tickCount = 0;
                                            canMove = true;
                                        }
                                    }
                                } else if (playerChoice == cpuChoice) {
                                    // Unlike level 4, a game over here also disables input.
                                    tickCount++;
                                    if (tickCount >= 10) {
                                        tickCount = 0;
                                        gameOver = true;
                                        inputEnabled = false;
                                        turnActive = false;
                                    }
                                    matched = false;
                                    roundOver = false;
                                }
                                break;
                        }

                        // Settles a finished round. paint runs through serviceRepaints before this
                        // pass, so a miss has already cost a life there. After a one-second pause,
                        // a hit becomes levelComplete, but only if input is still disabled; a miss
                        // clears the round so the computer can move again.
                        if (roundOver) {
                            inputEnabled = false;
                            turnActive = false;
                            animFrame = 1;
                            Thread.sleep(1000);
                            if (matched) {
                                if (!inputEnabled) {
                                    levelComplete = true;
                                }
                            } else {
                                inputEnabled = false;
                                matched = false;
                                roundOver = false;
                                canMove = true;
                            }
                            try {
                                synchronized (this) {

                                    this.wait(50);
                                }

                            } catch (Exception ignore) {
                            }

                        }
                        // one-second countdown tick
                        if (System.currentTimeMillis() - lastTickTime >= 1000L) {
                            // Adding 1000 rather than reading the clock keeps the seconds aligned.
                            // Example: if 2500 ms have passed, this pass counts one second,
                            // leaving 1500 ms, and the next pass counts another.
                            lastTickTime += 1000L;
                            timeLeft--;
                            // On levels 4 and 5, reaching zero is a survival win. On the other
                            // levels it is a game over, and it adds to failCount.
                            if (timeLeft <= 0) {
                                if (level == 4 || level == 5) {
                                    matched = true;
                                    roundOver = true;
                                } else {
                                    gameOver = true;


                                    failCount++;
                                    if (failCount >= 30) {
                                        System.out.println(" com in this condtition gam,e");
                                        endGame();
                                    }
                                }
                                // Reloads any image that is currently null before the end overlays
                                // are drawn.
                                loadImages();
                                midlet.playSound(3);
                            }
                        }
                        // Steps the hand animation once per pass and holds each step for an extra
                        // 150 ms. From frame 1, three passes reach the end, which resets the
                        // frame, ends firing and marks the round over.
                        if (firing) {
                            if (animFrame < 3) {
                                animFrame++;
                            } else {
                                animFrame = 1;
                                firing = false;
                                roundOver = true;
                                inputEnabled = false;
                            }

                            try {
                                synchronized (this) {
                                    this.wait(150);
                                }
                            } catch (Exception ignore) {
                            }

                        }
                    }

                    // serviceRepaints waits for paint to finish, so the flags paint sets, such as
                    // levelComplete or lost lives, are in place before the next pass.
                    repaint();
                    serviceRepaints();
                    synchronized (this) {
                        this.wait(50);
                    }
                    // Adds 100 ms per pass once any end flag is set, and keeps input off.
                    if (levelComplete || gameOver || lastLevelEnded) {
                        inputEnabled = false;
                        turnActive = false;
                        System.out.println(" com in 333333333333333333");
                        try {
                            synchronized (this) {
                                this.wait(100);
                            }
                        } catch (Exception ignore) {
                        }
                    }
                    // Hands control back to the midlet once, then blocks with no timeout until a
                    // notify, such as the one in showNotify.
                    if (resumePending) {
                        midlet.param.onLeaveGame();
                        midlet.resumeMidlet();
                        resumePending = false;
                        try {
                            synchronized (this) {
                                this.wait();
                            }
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                    // An exception ends only the current pass; the loop goes on to the next one.
                    System.out.println("In Run :::::::::::::::::::::::::::::::::::::" + e);
                }
            } else {
                // The check and the wait are both inside the monitor that showNotify uses to
                // notify, so a wake-up cannot slip in between them.
                try {
                    synchronized (this) {
                        if (!running) {
                            this.wait();
                        }
                    }
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * Called by paint for each missed round. It takes a life and bumps failCount. It stops the
     * loop and asks for window 1 only when failCount has reached 30 and no lives are left. paint
     * sets gameOver itself when lives run out.
     */
    private void loseLife() {
        remaining--;
        failCount++;
        if (failCount >= 30) {
            if (remaining <= 0) {
                gameOver = true;
                inputEnabled = false;

                failCount++;
                if (failCount <= 30) {
                    System.out.println(" com in this condtition gam,e");
                    endGame();
                }
                // With running false, the loop waits at its next pass until showNotify.
                running = false;
                midlet.ShowWindow(1);
            }

        }
    }

    /**
     * Clears the screen, draws the background, the time and lives text and the two icons, then the
     * level scene and any end overlay. For levels 1 to 3 it also settles a finished round: a hit
     * sets levelComplete, and a miss calls loseLife and shows the missed popup. Any exception
     * silently ends the frame.
     */
    public final void paint(Graphics graphics) {
        graphics.setClip(0, 0, screenWidth, screenHeight);
        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, screenWidth, screenHeight);

        try {
            graphics.setFont(font);
            if (bgImage != null) {
                graphics.drawImage(bgImage, 0, 0, 0);
            }
            graphics.setColor(0,0,0);
            Bootstrap.drawText(graphics, "" + timeLeft, timerX, timerY, Graphics.HCENTER | Graphics.TOP, Bootstrap.STYLE_BLUE);
            Bootstrap.drawText(graphics, "" + remaining, scoreX, scoreY, Graphics.HCENTER | Graphics.TOP, Bootstrap.STYLE_BLUE);

            // The selected character decides which icon goes on which side and which figure and
            // hand images are used below.
            if (midlet.textScreen.selectedCharacter == 'B') {
                graphics.drawImage(icon1Image, rightIconX, iconY, 0);
                graphics.drawImage(icon2Image, leftIconX, iconY, 0);

            } else {
                graphics.drawImage(icon2Image, rightIconX, iconY, 0);
                graphics.drawImage(icon1Image, leftIconX, iconY, 0);
            }
            switch (level) {
                case 1:


                    // Draws three figures with their overlays in slots 1 to 3, and the hand over
                    // the player's slot. Example: playerChoice 3 puts the hand at x = 8 + 120 + 39
                    // = 167.
                    if (midlet.textScreen.selectedCharacter == 'B') {
                        for (int i = 0; i < 3; i++) {
                            if (brideImage != null) {
                                graphics.drawImage(brideImage, baseX + spacing * i, baseY, 0);
                            }
                            if (gunghatImage != null) {
                                graphics.drawImage(gunghatImage, gunghatX + spacing * i, gunghatY, 0);
                            }
                        }
                        // Frame 0 is the resting hand; while firing, animFrame picks the frame.
                        if (firing) {
                            drawHand(graphics, heroHandImage, heroHandImage.getWidth() / 3, heroHandImage.getHeight(), baseX + spacing * (playerChoice - 1) + handOffsetX, baseY + handOffsetY, animFrame);
                        } else {
                            drawHand(graphics, heroHandImage, heroHandImage.getWidth() / 3, heroHandImage.getHeight(), baseX + spacing * (playerChoice - 1) + handOffsetX, baseY + handOffsetY, 0);
                        }
                    } else {
                        for (int i = 0; i < 3; i++) {
                            if (groomImage != null) {
                                graphics.drawImage(groomImage, baseX + spacing * i, baseY, 0);
                            }
                            if (saheraImage != null) {
                                graphics.drawImage(saheraImage, saheraX + spacing * i, saheraY, 0);
                            }
                        }
                        if (firing) {
                            drawHand(graphics, raniHandImage, raniHandImage.getWidth() / 3, raniHandImage.getHeight(), baseX + spacing * (playerChoice - 1) + handOffsetX, baseY + handOffsetY, animFrame);
                        } else {
                            drawHand(graphics, raniHandImage, raniHandImage.getWidth() / 3, raniHandImage.getHeight(), baseX + spacing * (playerChoice - 1) + handOffsetX, baseY + handOffsetY, 0);
                        }
                    }
                    // matched was decided when fire was pressed. A miss draws the form, takes a
                    // life, and shows either game over or the missed popup.
                    if (roundOver) {
                        inputEnabled = false;
                        animFrame = 1;
                        if (matched) {
                            levelComplete = true;
                            System.out.println(" com in this paint11111111111111111");
                            canMove = false;
                        } else {
                            inputEnabled = false;
                            graphics.drawImage(dataformImage, 0, 0, 0);
                            loseLife();
                            if (remaining <= 0) {
                                gameOver = true;
                            } else {
                                inputEnabled = false;
                                if (!inputEnabled) {
                                    graphics.drawImage(dataformImage, 0, 0, 0);
                                    if (popupImage != null) {
                                        graphics.drawImage(popupImage, popupX, popupY, Graphics.VCENTER | Graphics.HCENTER);  // popup.png
                                    }
                                    // Centred horizontally and popupOffsetY above the middle of
                                    // the screen, for example screenHeight / 2 - 27.
                                    graphics.drawImage(missedImage, Resources.screenWidth / 2, Resources.screenHeight / 2 - popupOffsetY, Graphics.VCENTER | Graphics.HCENTER);
                                }
                            }
                        }
                    }
                    break;
                case 2:


                    // Only one figure, at the computer's slot on the upper row. Example: cpuChoice
                    // 3 draws it at x = 10 + 120 = 130 and y = 160 + 45 = 205. The hand is at
                    // baseY + 70.
                    if (midlet.textScreen.selectedCharacter == 'B') {
                        graphics.drawImage(brideImage, baseX + spacing * (cpuChoice - 1), baseY + upperRowOffset, 0);
                        if (firing) {
                            drawHand(graphics, heroHandImage, heroHandImage.getWidth() / 3, heroHandImage.getHeight(), baseX + spacing * (playerChoice - 1) + handOffsetX, baseY + handOffsetY, animFrame);
                        } else {
                            drawHand(graphics, heroHandImage, heroHandImage.getWidth() / 3, heroHandImage.getHeight(), baseX + spacing * (playerChoice - 1) + handOffsetX, baseY + handOffsetY, 0);
                        }

                    } else {
                        graphics.drawImage(groomImage, baseX + spacing * (cpuChoice - 1), baseY + upperRowOffset, 0);

                        if (firing) {
                            drawHand(graphics, raniHandImage, raniHandImage.getWidth() / 3, raniHandImage.getHeight(), baseX + spacing * (playerChoice - 1) + handOffsetX, baseY + handOffsetY, animFrame);
                        } else {
                            drawHand(graphics, raniHandImage, raniHandImage.getWidth() / 3, raniHandImage.getHeight(), baseX + spacing * (playerChoice - 1) + handOffsetX, baseY + handOffsetY, 0);
                        }
                    }
                    if (roundOver) {
                        inputEnabled = false;
                        turnActive = false;
                        if (matched) {
                            System.out.println(" com in this paint2222222");
                            levelComplete = true;
                        } else {
                            inputEnabled = false;
                            graphics.drawImage(dataformImage, 0, 0, 0);

                            loseLife();
                            if (remaining <= 0) {
                                gameOver = true;
                            } else {
                                inputEnabled = false;
                                if (!inputEnabled) {
                                    graphics.drawImage(dataformImage, 0, 0, 0);
                                    if (popupImage != null) {
                                        graphics.drawImage(popupImage, popupX, popupY, Graphics.VCENTER | Graphics.HCENTER);
                                    }
                                    graphics.drawImage(missedImage, Resources.screenWidth / 2, Resources.screenHeight / 2 - popupOffsetY, Graphics.VCENTER | Graphics.HCENTER);
                                }
                            }
                        }
                    }

                    break;
                // A figure in slots 4 to 6 goes on the lower row at column cpuChoice - 4. Example:
                // slot 5 is drawn at x = 70, y = 220, and slot 2 at x = 70, y = 200. A failure is
                // printed, and the rest of the frame goes on.
                case 3:

                    try {
                        if (midlet.textScreen.selectedCharacter == 'B') {
                            if (cpuChoice != 1 && cpuChoice != 2 && cpuChoice != 3) {
                                graphics.drawImage(brideImage, baseX + spacing * (cpuChoice - 4), baseY + lowerRowOffset, 0);
                            } else {
                                graphics.drawImage(brideImage, baseX + spacing * (cpuChoice - 1), baseY + upperRowOffset, 0);
                            }
                        } else {
                            if (cpuChoice != 1 && cpuChoice != 2 && cpuChoice != 3) {
                                graphics.drawImage(groomImage, baseX + spacing * (cpuChoice - 4), baseY + lowerRowOffset, 0);
                            } else {
                                graphics.drawImage(groomImage, baseX + spacing * (cpuChoice - 1), baseY + upperRowOffset, 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println(" com in error i n level 23");

                    }

                    // choices 4..6 are the lower row; its hand is only drawn after moving down
                    if (midlet.textScreen.selectedCharacter == 'B') {

                        if (firing) {
                            if (playerChoice != 1 && playerChoice != 2 && playerChoice != 3) {
                                // A lower-row hand is at baseY + handLowY, 255 on this layout. It
                                // is drawn only while altHand is set.
                                if (altHand) {
                                    drawHand(graphics, heroHandImage, heroHandImage.getWidth() / 3, heroHandImage.getHeight(), baseX + spacing * (playerChoice - 4) + handOffsetX, baseY + (handLowY), animFrame);
                                }
                            } else {
                                drawHand(graphics, heroHandImage, heroHandImage.getWidth() / 3, heroHandImage.getHeight(), baseX + spacing * (playerChoice - 1) + handOffsetX, baseY + handOffsetY, animFrame);
                            }
                        } else {
                            if (playerChoice != 1 && playerChoice != 2 && playerChoice != 3) {
                                if (altHand) {
                                    drawHand(graphics, heroHandImage, heroHandImage.getWidth() / 3, heroHandImage.getHeight(), baseX + spacing * (playerChoice - 4) + handOffsetX, baseY + (handLowY), 0);
                                }
                            } else {
                                drawHand(graphics, heroHandImage, heroHandImage.getWidth() / 3, heroHandImage.getHeight(), baseX + spacing * (playerChoice - 1) + handOffsetX, baseY + handOffsetY, 0);
                            }
                        }
                    } else {
                        if (firing) {
                            if (playerChoice != 1 && playerChoice != 2 && playerChoice != 3) {
                                if (altHand) {
                                    drawHand(graphics, raniHandImage, raniHandImage.getWidth() / 3, raniHandImage.getHeight(), baseX + spacing * (playerChoice - 4) + handOffsetX, baseY + (handLowY), animFrame);
                                }
                            } else {
                                drawHand(graphics, raniHandImage, raniHandImage.getWidth() / 3, raniHandImage.getHeight(), baseX + spacing * (playerChoice - 1) + handOffsetX, baseY + handOffsetY, animFrame);
                            }
                        } else {
                            if (playerChoice != 1 && playerChoice != 2 && playerChoice != 3) {
                                if (altHand) {
                                    drawHand(graphics, raniHandImage, raniHandImage.getWidth() / 3, raniHandImage.getHeight(), baseX + spacing * (playerChoice - 4) + handOffsetX, baseY + (handLowY), 0);
                                }
                            } else {
                                drawHand(graphics, raniHandImage, raniHandImage.getWidth() / 3, raniHandImage.getHeight(), baseX + spacing * (playerChoice - 1) + handOffsetX, baseY + handOffsetY, 0);
                            }
                        }
                    }

                    // Settled the same way as levels 1 and 2.
                    if (roundOver) {
                        inputEnabled = false;
                        turnActive = false;
                        if (matched) {
                            System.out.println(" com in level3333333333333333333333");
                            levelComplete = true;
                        } else {
                            inputEnabled = false;
                            loseLife();
                            if (remaining <= 0) {

                                gameOver = true;
                                inputEnabled = false;
                            } else {
                                inputEnabled = false;
                                if (!inputEnabled) {
                                    graphics.drawImage(dataformImage, 0, 0, 0);
                                    if (popupImage != null) {
                                        graphics.drawImage(popupImage, popupX, popupY, Graphics.VCENTER | Graphics.HCENTER);
                                    }
                                    graphics.drawImage(missedImage, Resources.screenWidth / 2, Resources.screenHeight / 2 - popupOffsetY, Graphics.VCENTER | Graphics.HCENTER);
                                }
                            }
                        }
                    }

                    break;
                // The figure follows the player and the hand follows the computer. A finished
                // round here only leads on to levelComplete; there is no miss branch.
                case 4:
                    if (midlet.textScreen.selectedCharacter == 'B') {

                        graphics.drawImage(brideImage, baseX + spacing * (playerChoice - 1), baseY + upperRowOffset, 0);
                        if (firing) {
                            drawHand(graphics, heroHandImage, heroHandImage.getWidth() / 3, heroHandImage.getHeight(), baseX + spacing * (cpuChoice - 1) + handOffsetX, baseY + handOffsetY, animFrame);
                        } else {
                            drawHand(graphics, heroHandImage, heroHandImage.getWidth() / 3, heroHandImage.getHeight(), baseX + spacing * (cpuChoice - 1) + handOffsetX, baseY + handOffsetY, 0);
                        }

                    } else {
                        graphics.drawImage(groomImage, baseX + spacing * (playerChoice - 1), baseY + upperRowOffset, 0);
                        if (firing) {
                            drawHand(graphics, raniHandImage, raniHandImage.getWidth() / 3, raniHandImage.getHeight(), baseX + spacing * (cpuChoice - 1) + handOffsetX, baseY + handOffsetY, animFrame);
                        } else {
                            drawHand(graphics, raniHandImage, raniHandImage.getWidth() / 3, raniHandImage.getHeight(), baseX + spacing * (cpuChoice - 1) + handOffsetX, baseY + handOffsetY, 0);
                        }
                    }
                    if (roundOver) {
                        inputEnabled = false;
                        turnActive = false;

                        if (matched) {
                            levelComplete = true;

                        }
                    }
                    break;

                // Same as level 4, except that a finished round sets lastLevelEnded.
                case 5:
                    if (midlet.textScreen.selectedCharacter == 'B') {

                        graphics.drawImage(brideImage, baseX + spacing * (playerChoice - 1), baseY + upperRowOffset, 0);
                        if (firing) {
                            drawHand(graphics, heroHandImage, heroHandImage.getWidth() / 3, heroHandImage.getHeight(), baseX + spacing * (cpuChoice - 1) + handOffsetX, baseY + handOffsetY, animFrame);
                        } else {
                            drawHand(graphics, heroHandImage, heroHandImage.getWidth() / 3, heroHandImage.getHeight(), baseX + spacing * (cpuChoice - 1) + handOffsetX, baseY + handOffsetY, 0);
                        }

                    } else {

                        graphics.drawImage(groomImage, baseX + spacing * (playerChoice - 1), baseY + upperRowOffset, 0);
                        if (firing) {
                            drawHand(graphics, raniHandImage, raniHandImage.getWidth() / 3, raniHandImage.getHeight(), baseX + spacing * (cpuChoice - 1) + handOffsetX, baseY + handOffsetY, animFrame);
                        } else {
                            drawHand(graphics, raniHandImage, raniHandImage.getWidth() / 3, raniHandImage.getHeight(), baseX + spacing * (cpuChoice - 1) + handOffsetX, baseY + handOffsetY, 0);
                        }
                    }
                    if (roundOver) {
                        inputEnabled = false;
                        turnActive = false;

                        if (matched) {
                            lastLevelEnded = true;

                        }
                    }
                    break;
            }
            // The sound for the overlay is played on every paint while its flag stays set.
            if (gameOver) {

                graphics.drawImage(dataformImage, 0, 0, 0);
                if (popupImage != null) {
                    graphics.drawImage(popupImage, popupX, popupY, Graphics.VCENTER | Graphics.HCENTER);
                }
                if (gameOverImage != null) {
                    graphics.drawImage(gameOverImage, Resources.screenWidth / 2, Resources.screenHeight / 2 - popupOffsetY, Graphics.VCENTER | Graphics.HCENTER);
                }
                midlet.playSound(3);
            } else if (levelComplete) {
                graphics.drawImage(dataformImage, 0, 0, 0);
                if (popupImage != null) {
                    graphics.drawImage(popupImage, popupX, popupY, Graphics.VCENTER | Graphics.HCENTER);
                }
                if (levelImage != null) {
                    graphics.drawImage(levelImage, Resources.screenWidth / 2, Resources.screenHeight / 2 - popupOffsetY, Graphics.VCENTER | Graphics.HCENTER);
                }
                midlet.playSound(2);
            } else if (lastLevelEnded) {

                graphics.drawImage(dataformImage, 0, 0, 0);
                if (popupImage != null) {
                    graphics.drawImage(popupImage, popupX, popupY, Graphics.VCENTER | Graphics.HCENTER);
                }
                if (congratsImage != null) {
                    graphics.drawImage(congratsImage, Resources.screenWidth / 2, Resources.screenHeight / 2 - popupOffsetY, Graphics.VCENTER | Graphics.HCENTER);
                }
                midlet.playSound(4);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Key releases are ignored.
     */
    public final void keyReleased(int keyCode) {
    }

    /**
     * Runs on the UI thread and changes fields that the game thread reads and writes. The right
     * soft key is checked after the level switch for every level.
     */
    public final void keyPressed(int keyCode) {
        switch (level) {
            //!!!!!!!!!!!!!!!!!!!!!!!!!LEVEL 1!!!!!!!!!!!!!!!!!!!!!!!!!
            case 1:
                // Left and right move between slots 1 and 3 and stop at the ends.
                if (inputEnabled) {
                    if (keyCode == midlet.keyRight || keyCode == Canvas.KEY_NUM6) {
                        if (playerChoice < 3) {
                            playerChoice++;
                        }
                    }
                    if (keyCode == midlet.keyLeft || keyCode == Canvas.KEY_NUM4) {
                        if (playerChoice > 1) {
                            playerChoice--;
                        }
                    }

                    // Whether the shot hits is decided now, against the computer's current slot. A
                    // press after the thirtieth ends the round at once instead of playing the
                    // animation.
                    if (keyCode == midlet.keyFire || keyCode == Canvas.KEY_NUM5) {
                        firing = true;
                        pressCount++;
                        if (pressCount > 30) {
                            firing = false;
                        }
                        if (firing == false) {
                            roundOver = true;
                        }
                        // A hit also stops the computer from moving again this round.
                        if (playerChoice == cpuChoice) {
                            matched = true;

                            canMove = false;
                        } else {
                            matched = false;
                        }
                    }
                    repaint();
                }
                break;

            //!!!!!!!!!!!!!!!!!!!!!!!!LEVEL 2!!!!!!!!!!!!!!!!!!!!!!!!!
            case 2:
                if (inputEnabled) {
                    if (keyCode == midlet.keyRight || keyCode == Canvas.KEY_NUM6) {
                        if (playerChoice < 3) {
                            playerChoice++;
                        }
                    }
                    if (keyCode == midlet.keyLeft || keyCode == Canvas.KEY_NUM4) {
                        if (playerChoice > 1) {
                            playerChoice--;
                        }
                    }

                    // Level 2 turns input off after each fire. run turns it back on at its next
                    // pass.
                    if (keyCode == midlet.keyFire || keyCode == Canvas.KEY_NUM5) {
                        firing = true;
                        pressCount++;
                        if (pressCount > 30) {
                            firing = false;
                        }
                        if (firing == false) {
                            roundOver = true;

                            inputEnabled = false;
                        }
                        if (playerChoice == cpuChoice) {
                            matched = true;
                            inputEnabled = false;
                            canMove = false;

                        } else {
                            matched = false;
                            inputEnabled = false;
                        }
                    }
                    repaint();
                }
                break;
            //!!!!!!!!!!!!!!!!!!!!!!!!LEVEL 3!!!!!!!!!!!!!!!!!!!!!!!!!
            case 3:
                // Left and right stay within a row: right stops at 3 and 6, and left stops at 1
                // and 4. Example: left from 5 goes to 4, but left from 4 does nothing.
                if (inputEnabled) {
                    if (keyCode == midlet.keyRight || keyCode == Canvas.KEY_NUM6) {
                        if (playerChoice < 6) {
                            if (playerChoice != 3) {
                                playerChoice++;
                            }

                        }
                    }
                    if (keyCode == midlet.keyLeft || keyCode == Canvas.KEY_NUM4) {
                        if (playerChoice > 1) {
                            if (playerChoice != 4) {
                                playerChoice--;
                            }
                        }
                    }

                    if (keyCode == midlet.keyFire || keyCode == Canvas.KEY_NUM5) {
                        firing = true;
                        pressCount++;
                        if (pressCount > 30) {
                            firing = false;
                        }
                        if (firing == false) {
                            roundOver = true;
                        }
                        if (playerChoice == cpuChoice) {
                            matched = true;

                            canMove = false;
                        } else {
                            matched = false;
                        }
                    }
                    // Down moves to the slot 3 higher in the lower row, and up moves back. altHand
                    // follows the row, so the lower hand is drawn only after moving down.
                    if (keyCode == midlet.keyDown || keyCode == Canvas.KEY_NUM8) {
                        altHand = true;
                        if (playerChoice == 1) {
                            playerChoice = 4;

                        } else if (playerChoice == 2) {
                            playerChoice = 5;

                        } else if (playerChoice == 3) {
                            playerChoice = 6;

                        }
                    } else if (keyCode == midlet.keyUp || keyCode == Canvas.KEY_NUM2) {
                        if (playerChoice == 4) {
                            playerChoice = 1;

                        } else if (playerChoice == 5) {
                            playerChoice = 2;

                        } else if (playerChoice == 6) {
                            playerChoice = 3;

                        }
                        altHand = false;
                    }


                    repaint();
                }
                break;

            // Levels 4 and 5 have no fire key; the player only moves. matched is recomputed on
            // each move, but it can be true only when timeLeft is exactly 0.
            case 4: //!!!!!!!!!!!!!!!!!!!!!!!!LEVEL 4!!!!!!!!!!!!!!!!!!!!!!!!!
            case 5: //!!!!!!!!!!!!!!!!!!!!!!!!LEVEL 5!!!!!!!!!!!!!!!!!!!!!!!!!

                if (inputEnabled) {
                    if (keyCode == midlet.keyRight || keyCode == Canvas.KEY_NUM6) {
                        if (playerChoice < 3) {
                            playerChoice++;
                            if (playerChoice != cpuChoice && timeLeft == 0) {
                                matched = true;
                            } else {
                                matched = false;
                            }
                        }
                    }
                    if (keyCode == midlet.keyLeft || keyCode == Canvas.KEY_NUM4) {
                        if (playerChoice > 1) {
                            if (playerChoice != 4) {
                                playerChoice--;
                                if (playerChoice != cpuChoice && timeLeft == 0) {
                                    matched = true;
                                } else {
                                    matched = false;
                                }
                            }
                        }
                    }
                    repaint();
                }
                break;

        }

        // Pauses only while a turn is active, whatever inputEnabled holds.
        if (keyCode == midlet.keyRightSoft) {
            if (turnActive) {
                pauseGame();
            }
        }
    }

    // draws one frame of a horizontal strip of three frames
    private void drawHand(Graphics graphics, Image image, int width, int height, int pX, int pY, int animFrame) {
        // Clips to one frame, width wide, and shifts the strip left by animFrame widths so that
        // frame falls in the clip. Example: a strip 90 px wide gives width 30, and frame 2 is
        // drawn at pX - 60, showing pixels 60 to 89.
        graphics.setClip(pX, pY, width, height + 2);
        graphics.drawImage(image, pX - animFrame * width, pY, 0);
        // Restores the full-screen clip so later drawing in paint is not cut off.
        graphics.setClip(0, 0, screenWidth, screenHeight);
    }

    /**
     * Called each time the canvas is shown. It reloads images, applies the level layout, clears
     * the round and wakes the waiting loop, or starts one if there is no thread.
     */
    public final void showNotify() {
        setFullScreenMode(true);
        System.out.println("in shownotuify() of game000000" + inputEnabled);
        loadImages();
        configureLayout();
        running = true;
        canMove = true;
        roundOver = false;
        if (gameThread == null) {
            gameThread = new Thread(this);
            gameThread.start();
        } else {
            System.out.println(" com in this startnotify" + this.inputEnabled);
            // Input is turned on before the loop is notified.
            inputEnabled = true;
            synchronized (this) {
                this.notify();
            }
        }
        // Resetting the timer here keeps time spent hidden from being counted down on the next
        // passes.
        lastTickTime = System.currentTimeMillis();
    }

    /**
     * Stops the loop at its next pass, drops the images and stops sounds 1 to 6.
     */
    public final void hideNotify() {
        running = false;
        releaseImages();
        for (byte i = 1; i < 7; i++) {
            midlet.stopSound(i);
        }
    }
}
