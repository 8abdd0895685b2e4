/*
 * Runs the game as a MIDlet. The constructor builds the display, the shared Settings object param,
 * the splash, game and menu screens, then loads the sound, music and game-state options from the
 * record store "RYW" and shows the splash. Navigation uses numeric screen ids: ShowWindow puts the
 * screen for an id on the display, and commandAction derives the next id from the current one,
 * with child = id * 10 + item and parent = id / 10. Per-depth saved selections put the menu cursor
 * back on return. playSound and stopSound manage five looping MIDI players, and starting one stops
 * the others.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * Listens for commands from both the menu and the text screen. The fields screenId, menuDepth and
 * the saved selections together hold the navigation state between calls.
 */
public class Mainclass extends MIDlet implements CommandListener {

    public Display display;
    public GameCanvas game;
    Resources splash;
    public Settings param;
    /**
     * Id of the screen being shown. It is also the base for the next id, so a level intro stores
     * 1000 here rather than its own id.
     */
    private int screenId;
    /**
     * Decides whether "Resume" is the first main-menu item. That item shifts the index of every
     * other item, and commandAction corrects for the shift.
     */
    private boolean hasSavedGame = false;
    MenuCanvas menu;
    /**
     * selectCommand goes on the menu and okCommand on the text screen. populateMenu swaps
     * backCommand and exitCommand depending on which menu is built.
     */
    private Command okCommand = new Command("Ok", Command.OK, 2),
            backCommand = new Command("Back", Command.CANCEL, 1),
            exitCommand = new Command("Exit", Command.EXIT, 2),
            selectCommand = new Command("Select", Command.OK, 1),
            endCommand = new Command("End", Command.EXIT, 0);
    /**
     * One Sprites screen is reused for the info texts and every level intro. Only its title and
     * text change between uses.
     */
    Sprites textScreen = null;
    
    /**
     * Created on first play and set back to null when stopped, so a null field means that sound is
     * not loaded.
     */
    private Player welcomePlayer, backgroundPlayer,levelCompletePlayer,gameOverPlayer,congratulationPlayer;


    int keyUp = -1;
    int keyDown = -2;
    int keyLeft = -3;
    int keyRight = -4;
    int keyLeftSoft = -6;
    int keyRightSoft = -7;
    int keyFire = -5;
    /**
     * Set only by the Exit command.
     */
    boolean exitRequested;
    /**
     * Set by whichever level intro was shown last. Case 100 reads it to choose between starting at
     * level 1 and advancing one level.
     */
    private boolean isFirstLevel;
    /**
     * Menu cursor remembered for depths 0 to 3, saved on Select and restored on Back or Ok.
     */
    private int savedSelection0,  savedSelection1;
    /**
     * Nesting depth of the current screen. It goes up on each Select that opens a child screen and
     * down on each Back or Ok.
     */
    private int menuDepth = 0;
    private int savedSelection2,  savedSelection3;

    public Mainclass() {
        System.out.println("in Mainclass()");
        display = Display.getDisplay(this);
        param = new Settings(this);
        
		Bootstrap.loadFontStrips();

        splash = new Resources(this);
        game = new GameCanvas(this);
        try {
            // Passing true creates the store if it does not exist, so a first run lands in the
            // fewer-than-three-records branch.
            RecordStore store = RecordStore.openRecordStore("RYW", true);
            // Records 1 to 3 hold sound, music and the game state. A store with fewer
            // than three records is treated as new and gets the defaults written through
            // param.saveState().
            if (store.getNumRecords() < 3) {
                // new store: start with the default options and save them
                store.closeRecordStore();
                param.gameStopped = true;
                param.gameInProgress = false;
                param.soundOff = false;
                param.musicOff = false;
                param.saveState();
            } else {
                // a stored 1 means the option is on
                if (store.getRecord(1)[0] == 1) {
                    param.soundOff = false;
                } else {
                    param.soundOff = true;
                }
                if (store.getRecord(2)[0] == 1) {
                    param.musicOff = false;
                } else {
                    param.musicOff = true;
                }
                // Record 3 holds the bytes Settings uses for its game state. The store is closed
                // only after all three records are read.
                param.restoreState(store.getRecord(3));
                store.closeRecordStore();
            }
        } catch (Exception ex) {
        }
        // If reading the store throws, the exception is swallowed and the options keep whatever
        // values they held. The menu is built after the options load, so its Sound on/off label
        // reflects the stored choice.
        menu = new MenuCanvas("Menu", this);
        menu.setCommandListener(this);
        menu.addCommand(selectCommand);
        textScreen = new Sprites(this);
        textScreen.setCommandListener(this);
        textScreen.addCommand(okCommand);
        // Only the splash is shown here. The main menu appears when ShowWindow(1) is called, for
        // example through resumeMidlet.
        ShowWindow(0);
        }
    
    /**
     * Copies gameInProgress into hasSavedGame before the main menu is rebuilt, so "Resume" is
     * listed only when a game was in progress. The cursor is reset to the top after the menu is
     * shown.
     */
    public void resumeMidlet() {
        if (param.gameInProgress == true) {
            hasSavedGame = true;
        } else if (param.gameInProgress == false) {
            hasSavedGame = false;
        }
        ShowWindow(1);
        menu.selectedIndex = 0;
    }

    /**
     * Rebuilds the menu items for id 1 (main menu) or id 13 (info submenu). Item order is
     * significant because commandAction turns the selected index into a child id: with Resume the
     * items map to 10, 11, 12 and 13; without Resume, New Game at index 0 still maps to 11.
     */
    private void populateMenu(int screenId) {
        switch (screenId) {
            case 1:
                // Showing the main menu always resets the depth to 0, whatever the Back handling
                // computed.
                menuDepth = 0;
                // The count is read before removal because itemCount shrinks with each
                // removeItem(0).
                int count = menu.itemCount;
                for (int i = 0; i < count; i++) {
                    menu.removeItem(0);
                }
                try {
                    if (hasSavedGame) {
                        menu.addItem("Resume", "Resume.png");
                    }
                    menu.addItem("New Game", "New_Game.png");
                    // The label names the action a selection would perform, so "Sound off" is
                    // shown while sound is on.
                    if (param.soundOff == false) {
                        menu.addItem("Sound off", "Off.png");
                    } else {
                        menu.addItem("Sound on", "On.png");
                    }
                    menu.addItem("Info", "Info.png");
                } catch (Exception ex) {
                }
                // The main menu offers Exit rather than Back, since it has no parent screen.
                menu.removeCommand(backCommand);
                menu.addCommand(exitCommand);
                break;
            // Info submenu. Its four items map to ids 130 to 133 through 13 * 10 + index.
            case 13:
                textScreen.showPlayMenu = false;
                count = menu.itemCount;
                for (int i = 0; i < count; i++) {
                    menu.removeItem(0);
                }
                try {
                    menu.addItem("Theme","Theme.png");
                    menu.addItem("Help", "help.png");
                    menu.addItem("About Us", "About-us.png");
                    menu.addItem("Disclaimer", "Disclamier.png");
                } catch (Exception ex) {
                }
                menu.removeCommand(exitCommand);
                menu.addCommand(backCommand);
                break;
        }
    }

    /**
     * Dispatches on a screen id, puts the matching Displayable on screen and records the id. Ids
     * that match no case are ignored and leave the display and screenId unchanged.
     */
    public void ShowWindow(int screenId) {
        System.out.println("ScreenID--------------->" + screenId);
        switch (screenId) {
            case 0:
                display.setCurrent(splash);
                this.screenId = 0;
                break;
            case 1:
            case 13:
                populateMenu(screenId);
                display.setCurrent(menu);
                this.screenId = screenId;
                break;
            // Resumes without restarting the level. It clears gameStopped and shows the game
            // canvas as it was left.
            case 10:
                System.out.println(" com in this resume");
                param.gameStopped = false;
                display.setCurrent(game);
                this.screenId = 10;
                break;
            case 11:
                // New Game shows Play As, then the Level 1 intro screen (1001), before play begins.
                // Dismissing that screen with Ok returns screenId 1000 / 10, which is 100, and
                // that starts the level.
                menu.pendingTransition = true;
                textScreen.showPlayMenu = true;
                ShowWindow(1001);
               break;
            // Flips soundOff, saves it and rebuilds the main menu in place. The menu stays current
            // and screenId stays 1, so the cursor remains on the Sound item.
            case 12:
                if(param.soundOff== true) {
                    param.soundOff =false;}
                 else if(param.soundOff == false)
                    param.soundOff =true;
                param.saveState();
                populateMenu(1);
                break;
            case 100:
                // Set true only by the Level 1 intro (1001). In that case the game state is
                // initialised and level 1 starts.
                if (isFirstLevel) {
                    System.out.println("in startGame................" + game.gameStarted);
                    param.gameInProgress = true;
                    param.gameStopped = false;
                    game.level = 1;
                    game.gameStarted = true;
                    game.startLevel();
                } else {
                    // Other intros advance game.level by one from its current value rather than
                    // setting it to the intro's number.
                    game.level++;
                    game.startLevel();
                }
                display.setCurrent(game);
                // The game screen is recorded as id 11, the same value case 200 records.
                this.screenId =11;
                break;
            // Ids 130 to 133 are the info text screens. Each records its own id, so Ok computes
            // 130 / 10 = 13 and returns to the info submenu.
            case 130:
                textScreen.showPlayMenu = false;
                menu.pendingTransition = false;
                textScreen.title = "Theme";
                textScreen.setText("In the theme of band baaja baaraat life is for living, so live and let others live and find their happiness. They say marriages are made in heaven. One of the rituals commonly seen in marriage is that the bride & groom have to garland each other but neither of them is ready to bend down and get the garland exchanged. In either case the family members lift them high on their shoulders in order to turn the tables for the other. In this game the user gets 3 tries and based upon the level difficulty the time is allotted. In level 1 the user need to find the real bride/groom. In level 2 and 3 the user has to put across the garland. Further in level 4 and 5 role reversal takes place, here the user needs to avoid the garland being put across his own neck. ");
                display.setCurrent(textScreen);
                this.screenId =130;
                break;
            case 131:
                textScreen.showPlayMenu = false;
                menu.pendingTransition = false;
                textScreen.title = "Help";
                textScreen.setText("Keys:\nUse key 4 or Left navigation key to move the hand left.\nUse key 6 or Right navigation key to move the hand Right.\nUse key 2 or Up navigation key to move the hand up.\nUse key 8 or Down navigation key to move the hand down.\nUse Key 5 to put across the garland.");
                display.setCurrent(textScreen);
                this.screenId =131;
                break;
            case 132:
                textScreen.showPlayMenu = false;
                menu.pendingTransition = false;
                textScreen.title = "About Us";
                textScreen.setText("Copyright: 2010 Northwind Media, Sampleland.\nDeveloped by: Bluefield Softworks Pvt. Ltd. Sample City, Sampleland.");
                display.setCurrent(textScreen);
                this.screenId =132;
                break;
            case 133:
                textScreen.showPlayMenu = false;
                menu.pendingTransition = false;
                textScreen.title = "Disclaimer";
                textScreen.setText("By running this application, you do acknowledge that you have read and accepted this disclaimer. Developed with the sole aim to entertain, our gaming applications are exclusively inventive and creative endeavors of ours. Any resemblance with our applications should be considered as merely coincidental and unintentional. ");
                display.setCurrent(textScreen);
                this.screenId =133;
                break;
            // Shows the game canvas without changing the level or any Settings flags.
            case 200:
                
                display.setCurrent(game);
                this.screenId=11;
                break;
            case 1001:
                textScreen.title="Level 1";
                // The level 1 text depends on the character chosen on the text screen: 'B' gives
                // the bride text and anything else gives the groom text.
                if(textScreen.selectedCharacter=='B')
                textScreen.setText("Guess who among the 3 is the real bride. Keys 4/6 to move the hand left/right key 5 to select you have 3 tries and a time limit of 60 seconds to complete the level.");
                else
                 textScreen.setText("Guess who among the 3 is the real groom. Keys 4/6 to move the hand left/right key 5 to select you have 3 tries and a time limit of 60 seconds to complete the level.");  
                 display.setCurrent(textScreen);
                // Stored as 1000 so that Ok leads to 1000 / 10 = 100, which starts the level.
                this.screenId = 1000;
                isFirstLevel = true;
                break;
            // Intros for levels 2 to 5 clear isFirstLevel, so case 100 advances the current level
            // instead of resetting to 1.
            case 1002:
                textScreen.title="Level 2";
                textScreen.setText("You have 3 tries and a time limit of 120 seconds to make him/her wear the garland. Keys 4/6 to move the hand left/right key 5 to put the garland. ");
                display.setCurrent(textScreen);
                this.screenId = 1000;
                isFirstLevel = false;
                break;
            case 1003:
                textScreen.title="Level 3";
                textScreen.setText("Here again you have 3 tries but the time is reduced to 60 seconds. Keys 4/6 to move the hand left/right keys 2/8 to move the hand up/down key 5 to put the garland. ");
                display.setCurrent(textScreen);
                this.screenId = 1000;
                isFirstLevel = false;

                break;
            case 1004:
                textScreen.title="Level 4";
                textScreen.setText("Roles reversed - now avoid getting the garland put across your own neck. Keys 4/6 to move the hand left/right time limit is 60 seconds.");
                display.setCurrent(textScreen);
                this.screenId = 1000;
                isFirstLevel = false;

                break;
            case 1005:
                textScreen.title="Level 5";
                textScreen.setText("Here your time limit increases to 60 seconds, and the movement too gets restricted. Keys 4/6 to move the hand left/right. ");
                display.setCurrent(textScreen);
                this.screenId = 1000;
                isFirstLevel = false;
                break;

        }
    }

    /**
     * Does nothing. All setup, including showing the splash, happens in the constructor.
     */
    protected void startApp() {
    }

    protected void pauseApp() {
        // Pauses the game only while it is running, which is when gameStopped is false.
        if (param.gameStopped == false) {
            game.pauseGame();
        }
    }

    protected void destroyApp(boolean unconditional) {
        // gameStopped is set before the 50 ms sleep and the save. An interrupted sleep is ignored
        // and the save still happens.
        param.gameStopped = true;
        try {
            Thread.sleep(50);
        } catch (Exception ex) {
        }
        param.saveState();
        notifyDestroyed();
    }

    /**
     * Shows str in an Alert with an empty title.
     */
    public void setAlert(String str) {
        Alert a = new Alert("");
        a.setString(str);
        display.setCurrent(a, a);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == endCommand) {
            // After destroyApp returns, execution continues to the checks below.
            destroyApp(true);
        }
        if (c == List.SELECT_COMMAND || c == selectCommand) {
            int type = 0;
            // Ids 0 to 9 give 0 here, which is the main menu. Without Resume the index is raised
            // by one: Info at index 2 becomes type 3, which leads to screen 13, just as Info at
            // index 3 does when Resume is present.
            if (screenId / 10 == 0) {
                type = (menu.selectedIndex);
                if (!(hasSavedGame)) {
                    type++;
                }
            } else {
                // For nested screens such as 13 the type is just the selected item index.
                type = (menu.selectedIndex);
            }
            // Both branches catch the Sound item: type 2 at index 2 with Resume (4 items), or type
            // 2 at index 1 without it (3 items). The cursor stays on that item and no depth is
            // pushed, because the sound toggle keeps the main menu on screen.
            if ((hasSavedGame) && type == (menu.itemCount - 2) && screenId == 1) {
                menu.selectedIndex = menu.itemCount - 2;
            } else if ((!hasSavedGame) && type == (menu.itemCount - 1) && screenId == 1) {
                menu.selectedIndex = menu.itemCount - 2;
            } else {

                // The cursor of the screen being left is saved under its depth, then the child
                // screen starts at its first item.
                if (menuDepth == 0) {
                    savedSelection0 = menu.selectedIndex;
                }
                if (menuDepth == 1) {
                    savedSelection1 = menu.selectedIndex;
                }
                if (menuDepth == 2) {
                    savedSelection2 = menu.selectedIndex;
                }
                if (menuDepth == 3) {
                    savedSelection3 = menu.selectedIndex;
                }
                menuDepth++;
                menu.selectedIndex = 0;
            }
            // child screen ids are the parent id followed by the chosen item
            ShowWindow(screenId * 10 + type);
            menu.dirty = false;

        } else if (c == backCommand || c == okCommand) {
            // Parent id is screenId / 10: 132 gives 13, 13 gives 1, and a level intro's 1000 gives
            // 100, which starts the level. The cursor is restored after ShowWindow, because
            // showing id 1 resets menuDepth to 0 and so picks savedSelection0.
            menuDepth--;
            ShowWindow(screenId / 10);
            if (menuDepth == 0) {
                menu.selectedIndex = savedSelection0;
            }
            if (menuDepth == 1) {
                menu.selectedIndex = savedSelection1;
            }
            if (menuDepth == 2) {
                menu.selectedIndex = savedSelection2;
            }
            if (menuDepth == 3) {
                menu.selectedIndex = savedSelection3;
            }

        } else if (c == exitCommand) {
            // Only the flag is set here. The MIDlet is not destroyed by this command.
            exitRequested = true;

        }
        }
    

    /**
     * The resource is opened twice: once to count its bytes and once to read them. Any error leaves
     * the rest of the array as zeros.
     */
    public byte[] readFromFile(String fileName) {
        // The array size comes from a separate pass that counts the resource's bytes.
        byte[] data = new byte[getLength(fileName)];
        DataInputStream stream = new DataInputStream(this.getClass().getResourceAsStream(fileName));
        try {
            stream.readFully(data);
            stream.close();
        } catch (Exception ex) {
        }
        return data;
    }

    /**
     * Counts bytes by reading them one at a time until read returns -1. A missing resource makes
     * getResourceAsStream return null, the first read throws, and the length stays 0. A read error
     * stops the count at the bytes read so far.
     */
    public int getLength(String fileName) {
        int len = 0;
        DataInputStream stream = new DataInputStream(this.getClass().getResourceAsStream(fileName));
        try {
            while (stream.read() != -1) {
                len++;
            }
            stream.close();
        } catch (Exception ex) {
        }
        return len;
    }
    
     /**
      * Ids 1 to 5 select the welcome, level-complete, game-over, congratulation and background
      * tunes. Only soundOff mutes them; musicOff is not checked here.
      */
     public void playSound(int id) {
        try {
            if (param.soundOff) {
                return;
            }
            switch (id) {
                case 1:
                    // The other players are stopped and released first, so starting one tune ends
                    // any tune that is playing.
                    stopSound(2);
                    stopSound(3);
                    stopSound(4);
                    stopSound(5);
                    stopSound(6);
                    stopSound(7);
                    // The player is created from the MIDI resource on first use or after a
                    // stopSound call has released it.
                    if (welcomePlayer == null) {
                        welcomePlayer = javax.microedition.media.Manager.createPlayer(
                                new DataInputStream(getClass().getResourceAsStream("/sound/welcome.mid")),
                                "audio/midi");
                    }
                    // A tune that is already STARTED is left running rather than restarted.
                    // Otherwise it is set to loop without end (-1) and started.
                    if(welcomePlayer.getState() == Player.STARTED)
                       return;
                    else
                    {
                    welcomePlayer.setLoopCount(-1);
                    welcomePlayer.start();
                    }
                    break;
                case 2:
                    stopSound(1);
                    stopSound(3);
                    stopSound(4);
                    stopSound(5);
                    stopSound(6);
                    stopSound(7);
                    if (levelCompletePlayer == null) {
                        levelCompletePlayer = javax.microedition.media.Manager.createPlayer(
                                new DataInputStream(getClass().getResourceAsStream("/sound/levelcomplete.mid")),
                                "audio/midi");
                    }
                   if(levelCompletePlayer.getState() == Player.STARTED)
                       return;
                       else
                        {
                        levelCompletePlayer.setLoopCount(-1);
                        levelCompletePlayer.start();
                        }
                    break;
                case 3:
                    stopSound(1);
                    stopSound(2);
                    stopSound(4);
                    stopSound(5);
                    stopSound(6);
                    stopSound(7);
                    if (gameOverPlayer == null) {
                        gameOverPlayer = javax.microedition.media.Manager.createPlayer(
                                new DataInputStream(getClass().getResourceAsStream("/sound/gameover.mid")),
                                "audio/midi");
                    }
                    if(gameOverPlayer.getState() == Player.STARTED)
                       return;
                   else
                    {
                    gameOverPlayer.setLoopCount(-1);
                    gameOverPlayer.start();
                    }
                    break;
                case 4:
                    stopSound(1);
                    stopSound(2);
                    stopSound(3);
                    stopSound(5);
                    stopSound(6);
                    stopSound(7);
                    if (congratulationPlayer == null) {
                        congratulationPlayer = javax.microedition.media.Manager.createPlayer(
                                new DataInputStream(getClass().getResourceAsStream("/sound/congratulation.mid")),
                                "audio/midi");
                    }
                    if(congratulationPlayer.getState() == Player.STARTED)
                       return;
                    else
                    {
                    congratulationPlayer.setLoopCount(-1);
                    congratulationPlayer.start();
                    }
                    break;
                case 5:
                    stopSound(1);
                    stopSound(2);
                    stopSound(3);
                    stopSound(4);
                    stopSound(6);
                    stopSound(7);

                    if (backgroundPlayer == null) {
                        backgroundPlayer = javax.microedition.media.Manager.createPlayer(
                                new DataInputStream(getClass().getResourceAsStream("/sound/background.mid")),
                                "audio/midi");
                    }
                    if(backgroundPlayer.getState() == Player.STARTED)
                       return;
                   else
                    {
                    backgroundPlayer.setLoopCount(-1);
                    backgroundPlayer.start();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            // On any failure the player for this id is released, so the next call builds a fresh
            // one. An id outside 1 to 5 does nothing.
            stopSound(id);
        }
    }

    /**
     * Releases a player fully with stop, deallocate and close, then sets the field to null so that
     * playSound recreates it. If any step throws, the exception is ignored and the field keeps its
     * player.
     */
    public void stopSound(int id) {
        try {
            switch (id) {
                case 1:
                    if (welcomePlayer != null) {
                        welcomePlayer.stop();
                        welcomePlayer.deallocate();
                        welcomePlayer.close();
                        welcomePlayer = null;
                        System.gc();
                    }
                    break;
                case 2:
                    if (levelCompletePlayer != null) {
                        levelCompletePlayer.stop();
                        levelCompletePlayer.deallocate();
                        levelCompletePlayer.close();
                        levelCompletePlayer = null;
                        System.gc();
                    }
                    break;
                case 3:
                    if (gameOverPlayer != null) {
                        gameOverPlayer.stop();
                        gameOverPlayer.deallocate();
                        gameOverPlayer.close();
                        gameOverPlayer = null;
                        System.gc();
                    }
                    break;
                case 4:
                    if (congratulationPlayer != null) {
                        congratulationPlayer.stop();
                        congratulationPlayer.deallocate();
                        congratulationPlayer.close();
                        congratulationPlayer = null;
                        System.gc();
                    }
                    break;

               
                case 5:
                    if (backgroundPlayer != null) {
                        backgroundPlayer.stop();
                        backgroundPlayer.deallocate();
                        backgroundPlayer.close();
                        backgroundPlayer = null;
                        System.gc();
                    }
                     break;

                default:
                    break;
            }
        } catch (Exception ex) {
        }
    }

   

}
