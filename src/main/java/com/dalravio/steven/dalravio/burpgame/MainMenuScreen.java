/*
 * Runs the main menu. Each update call advances a clock that drives sine wobbles and a
 * grey-to-white pulse, then walks the frame's touch events to press the ARCADE label, open the
 * difficulty screen, toggle audio, call the Play Games and ad handlers, or pick a character. paint
 * then draws the background, title, unlocked characters, service buttons and the two mode labels
 * from the state update left behind. Character choice, arcade mode and the two audio buttons live
 * in static fields, so they survive when a new menu instance is built.
 */
package com.dalravio.steven.dalravio.burpgame;

import android.graphics.Color;
import android.graphics.Paint;

import com.dalravio.steven.dalravio.framework.Game;
import com.dalravio.steven.dalravio.framework.Graphics;
import com.dalravio.steven.dalravio.framework.Input.TouchEvent;
import com.dalravio.steven.dalravio.framework.Screen;

import java.util.List;

public class MainMenuScreen extends Screen {
    /**
     * Static, so an image swapped by the music toggle stays on the button when the menu is
     * rebuilt; it takes Assets.musicButton as it stands when the class is first initialised.
     */
    static Button musicButton = new Button(Assets.musicButton,30,700);
    static Button soundButton = new Button(Assets.soundButton,1150,700 );
    /**
     * Stays -1 until a character is picked; the constructor and the selection branches in update
     * compare it with Character constants.
     */
    public static int selected = -1;  //a Character type
    public static boolean arcadeMode = true;
    float elapsedTime;  //used for text wavy animation
    private double extraWobble;
    int buttonGrey;
    int buttonColor = 0x888888;
    /**
     * Swings between about 0 and 150 in update, with rising giving the direction, and feeds
     * buttonGrey.
     */
    float buttonColorHelper=0;

    boolean rising = true;

    Graphics g;
    Paint paint;
    Background bg;


    Button robodoge = new Button(Assets.characterRobodoge, 940, 400, 70, GameScreen.scalingFactor);
    Button butt = new Button(Assets.characterButt, 640, 400, 70, GameScreen.scalingFactor);
    Button monkey = new Button(Assets.characterMonkey, 300, 400, 70, GameScreen.scalingFactor);
    Button signInButton = new Button(Assets.signinButton, 470, 700);
    Button signOutButton = new Button(Assets.signoutButton, 470, 700);
    Button plusButton = new Button(Assets.plusButton, 580, 600);
    Button achievementButton = new Button(Assets.achievementButton,330,700);
    Button rateButton = new Button(Assets.rateButton, 825, 700);

    /**
     * Text anchor for ARCADE; update lowers Y to 680 while it is pressed and restores 660 on
     * release.
     */
    int arcadeButtonX = 300;
    int arcadeButtonY = 660;
    double arcadeWobble = 0;
    double arcadeWobbleOffset = 0;
    double buttWobble = 0;
    double sideWobble = 0;

    int survivalButtonX = 960;
    int survivalButtonY = 660;


    public MainMenuScreen(Game game) {
        super(game);
        g = game.getGraphics();
        paint = new Paint();
        paint.setTextSize(70);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTypeface(BurpGame.mainTF);

        bg = new Background(false);
        BurpGame.setValues();
        // Re-highlights the character kept in the static selected; with -1 no button gets the
        // select background.
        if (selected == Character.MONKEYBOY) monkey.setBackground(Assets.selectBg);
        else if (selected == Character.BUTT) butt.setBackground(Assets.selectBg);
        else if (selected == Character.ROBODOGE) robodoge.setBackground(Assets.selectBg);
    }

    @Override
    public void update(float deltaTime) {
        Graphics g = game.getGraphics();
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        elapsedTime += deltaTime;
        // arcadeWobble moves the ARCADE label and its shadow up or down by at most 7 pixels, so
        // both move together.
        arcadeWobble = 7*Math.sin(0.020933333333333335 * elapsedTime);
        arcadeWobbleOffset = 7*Math.sin(0.020933333333333335 * elapsedTime + 2.5);
        // These terms swing by at most 3 pixels at a faster shared rate; the 1.7 phase shift keeps
        // the two outer character labels out of step with the middle one.
        buttWobble = 3*Math.sin(0.031400000000000004 * elapsedTime);
        sideWobble = 3*Math.sin(0.031400000000000004 * elapsedTime + 1.7);  //different from butt for variation
        extraWobble = 3*Math.sin(0.031400000000000004 * elapsedTime + .8);

        if (arcadeWobble > 150) {
            arcadeWobble = 0;
            arcadeWobbleOffset = 0;
        }

        if (buttWobble > 100) {
            buttWobble = 0;
            sideWobble = 0;
        }

        // Both blocks run every frame. The first adds deltaTime until the helper reaches 150 and
        // turns rising off, and the second then subtracts until it reaches 0 and turns it back on.
        // The helper can overshoot 150 by up to one deltaTime, so the Math.min below clamps it.
        if (buttonColorHelper < 150  && rising) {
            buttonColorHelper += deltaTime;
        } else {
            rising=false;
        }

        if (buttonColorHelper > 0 && !rising) {
            buttonColorHelper -= deltaTime;
        } else {
            rising = true;
        }

        // 0.79333 × 150 ≈ 119, so buttonGrey runs from 0 to about 119.
        buttonGrey = (int)(0.7933333333333333 * Math.min(buttonColorHelper, 150));
        // buttonGrey × 0x010101 minus 0x787879 is negative while buttonGrey ≤ 120, so the top byte
        // is 0xFF and the colour is opaque. buttonGrey 0 gives 0xFF878787 (grey) and buttonGrey 119
        // gives 0xFFFEFEFE (near white). From buttonGrey 121 up the result is positive, with
        // alpha 0.
        buttonColor = buttonGrey + buttonGrey * 256 + buttonGrey * 256*256 - 0x787879;



        bg.update(deltaTime);

        // The arcade check and the button chain are separate tests, so a TOUCH_UP is tried against
        // both; inside the chain only the first button hit acts.
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type ==  TouchEvent.TOUCH_DOWN) {
                // A press inside the arcade area (x 151 to 548, y 501 to 648) drops the label 20
                // pixels. The survival area gets the same visual press, but its release opens
                // nothing.
                if (inBounds(event, 150, 500, 400, 150)) {
                    arcadeButtonY = 680;
                }
                if (inBounds(event, 710, 500, 400, 150)) {
                    survivalButtonY = 680;
                }

            }
            if (event.type ==  TouchEvent.TOUCH_UP) {
                // A release inside the arcade area sets arcade mode and switches to the difficulty
                // screen; a release anywhere else puts both labels back at 660.
                if (inBounds(event, 150, 500, 400, 150)) {
                    arcadeMode=true;
                    bg.flash();
                    Assets.poweredUp.play(.50f);
                    game.setScreen(new DifficultyScreen(game));
                } else {
                    arcadeButtonY = 660;
                    survivalButtonY = 660;
            }
                // Sign-in and sign-out share the spot at 470,700; signedIn decides which one the
                // touch belongs to, matching what paint shows.
                if (!BurpGame.signedIn && signInButton.isUnder( event.x, event.y)) {
                    BurpGame.playGamesHandler.signInClicked();
                }else if (BurpGame.signedIn && signOutButton.isUnder( event.x, event.y)) {
                    // signOutClicked only signs out while signedIn is still true, so the flag must
                    // be cleared after the call, not before it.
                    BurpGame.playGamesHandler.signOutClicked();
                    BurpGame.signedIn = false;
                } else if (achievementButton.isUnder(event.x ,event.y)) {
                    BurpGame.playGamesHandler.achievementsClicked();
                } else if (plusButton.isUnder(event.x, event.y)) {
                    BurpGame.adhandler.startUpgradeIntent();
                }  else if (rateButton.isUnder(event.x, event.y)) {
                    BurpGame.adhandler.startRateIntent();
                } else if (musicButton.isUnder(event.x, event.y)) {
                    // Flipping the flag and swapping the image together keeps the icon in step
                    // with BurpGame.musicEnabled.
                    BurpGame.musicEnabled = !BurpGame.musicEnabled;
                    if (BurpGame.musicEnabled) {
                        musicButton.setImage(Assets.musicButton);
                    } else {
                        musicButton.setImage(Assets.musicDisabled);
                    }
                } else if (soundButton.isUnder(event.x, event.y)) {
                    BurpGame.soundEnabled = !BurpGame.soundEnabled;
                    if (BurpGame.soundEnabled) {
                        soundButton.setImage(Assets.soundButton);
                    } else {
                        soundButton.setImage(Assets.soundDisabled);
                    }

                } else if (BurpGame.monkeyUnlocked &&  monkey.isUnder(event.x, event.y)) {
                    monkey.setBackground(Assets.selectBg);
                    butt.unsetBackground();
                    robodoge.unsetBackground();
                    selected = Character.MONKEYBOY;
                } else if (BurpGame.buttUnlocked && butt.isUnder(event.x, event.y)) {
                    butt.setBackground(Assets.selectBg);
                    monkey.unsetBackground();
                    robodoge.unsetBackground();
                    selected = Character.BUTT;
                } else if (BurpGame.robodogeUnlocked && robodoge.isUnder(event.x, event.y)) {
                    robodoge.setBackground(Assets.selectBg);
                    butt.unsetBackground();
                    monkey.unsetBackground();
                    selected = Character.ROBODOGE;
                }

            }
        }
    }

    /**
     * The strict comparisons exclude the edges: for x 150 and width 400, event.x must be 151 to
     * 548.
     */
    private boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
        if (event.x > x && event.x < x + width - 1 &&
                event.y > y && event.y < y + height - 1)
            return true;
        else
            return false;
    }

    @Override
    public void paint(float deltaTime) {
        g.drawImage(Assets.menu, 0, 0);
        bg.paint(g);



        // The shared Paint is resized and recoloured before each group of text, because earlier
        // draws leave it changed.
        paint.setTextSize(120);

        // The green copy is drawn 5 pixels right and down, then the white one over it, which gives
        // the title a drop shadow.
        paint.setColor(Color.GREEN);
        g.drawString("SilverWar", 645, 205, paint);

        paint.setColor(Color.WHITE);
        g.drawString("SilverWar", 640, 200, paint);
        paint.setTextSize(30);

        if(BurpGame.monkeyUnlocked) {
            monkey.paint(g);
            g.drawString("MonkeyBoy",300,530 + (int)sideWobble,paint); //coords in reference to image, not button
        }
        if(BurpGame.buttUnlocked) {
            butt.paint(g);
            g.drawString("FlappyCheeks",640,530 + (int)buttWobble,paint);
        }
        if(BurpGame.robodogeUnlocked) {
            robodoge.paint(g);
            g.drawString("RoboDoge",940,530 + (int)sideWobble,paint);
        }


        // Only one of the two buttons at the same spot is drawn, chosen by the same signedIn test
        // that update uses.
        if (!BurpGame.signedIn) {
            signInButton.paint(g);
        } else {
            signOutButton.paint(g);
        }
        achievementButton.paint(g);
        rateButton.paint(g);
        plusButton.paint(g);
        musicButton.paint(g);
        soundButton.paint(g);


        paint.setTextSize(90);

        paint.setColor(Color.DKGRAY);
        // Dark grey shadows sit 5 pixels off; the ARCADE shadow carries the same wobble as its
        // label.
        g.drawString("ARCADE", arcadeButtonX + 5, arcadeButtonY + 5 + (int) arcadeWobble,paint);
        g.drawString("REVERSAL", survivalButtonX + 5, survivalButtonY + 5, paint);

        // buttonColor, computed in update, makes the ARCADE label pulse between grey and near
        // white.
        paint.setColor(buttonColor);
        g.drawString("ARCADE", arcadeButtonX, arcadeButtonY + (int) arcadeWobble,paint);
        paint.setColor(Color.GRAY);
        g.drawString("REVERSAL", survivalButtonX, survivalButtonY , paint);

        paint.setTextSize(30);
        g.drawString("COMING SOON", survivalButtonX, survivalButtonY + 35, paint);
    }

    public void exitGameDialog (Graphics g) {
        // Dims the whole screen with translucent black before the prompt is drawn on top.
        g.drawRect(0,0,1281,801, 0xBB000000);
        paint.setTextSize(50);
        paint.setColor(Color.WHITE);
        g.drawString("Exit Game?",640,600,paint);
        pause();

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public void backButton() {
        // Back on the menu ends the app by killing its own process instead of moving to another
        // screen.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
