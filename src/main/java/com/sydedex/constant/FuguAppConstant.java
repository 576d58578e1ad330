/*
 * Holds constants shared as interface fields. FOLDER_TYPE maps each type string to a folder of the
 * same name and cannot be modified. DocumentType's toString gives that same lowercase string,
 * which callers match against document type text.
 */
package com.sydedex.constant;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Constants of the chat and ticket screens: the local folder of each document type and the
 * document types themselves.
 */
public interface FuguAppConstant {

    /**
     * Local folder for each document type; the folder is named as the type.
     */
    Map<String, String> FOLDER_TYPE = Collections.unmodifiableMap(new HashMap<String, String>() {{
        put("image", "image");
        put("video", "video");
        put("audio", "audio");
        put("file", "file");
    }});

    enum DocumentType {
        IMAGE("image"), VIDEO("video"), AUDIO("audio"), FILE("file");

        private final String type;

        DocumentType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return type;
        }
    }
}
