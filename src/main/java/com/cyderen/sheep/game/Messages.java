package com.cyderen.sheep.game;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Service which retrieves messages from a properties file based on passed in keys
 */
public class Messages {
    private static final String BUNDLE_NAME = "com.cyderen.sheep.game.messages";

    /**
     * Loaded once when the class initializes. A missing bundle fails on the first use of Messages.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle( BUNDLE_NAME );

    // Made it so you can not instantiate 
    private Messages() {
    }

    /**
     * Returns the requested string from the properties file
     * @param key - key of message to return
     * @return String
     */
    public static String getString( String key ) {
        String string;
        try {
            string = RESOURCE_BUNDLE.getString( key );
        }
        catch ( MissingResourceException e ) {
            // A missing key yields "!key!" instead of throwing, so untranslated text shows up on
            // screen.
            string = '!' + key + '!';
        }
        return string;
    }
}
