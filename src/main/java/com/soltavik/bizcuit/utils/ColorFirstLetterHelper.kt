/*
 * Maps a whole string, compared case-insensitively, to a hex colour string; only single letters A
 * to Z are listed, and any other input, including empty or longer strings, gets the default.
 */
package com.soltavik.bizcuit.utils

object ColorFirstLetterHelper{
    fun getColors(str : String) : String {
        var colors = "#2c3e50"
        // uppercase makes "a" and "A" hit the same branch, while a string like "ab" matches no
        // branch and falls to else.
        when (str.uppercase()) {
            "A",
            "Q", "Y" -> {
                colors = "#16a085"
            }
            "B",
            "R", "Z" -> {
                colors = "#32ce74"
            }
            "C",
            "S" -> {
                colors = "#2980b9"
            }
            "D",
            "T" -> {
                colors = "#9b59b6"
            }
            "E",
            "M",
            "U" -> {
                // Same value as the initial and else defaults, so E, M and U get the same colour
                // as any unmatched string.
                colors = "#2c3e50"
            }
            "F",
            "N",
            "V" -> {
                colors = "#f1c40f"
            }
            "G",
            "O",
            "W" -> {
                colors = "#d35400"
            }
            "H",
            "P",
            "X" -> {
                colors = "#c0392b"
            }

            "I" -> {
                colors = "#16a085"
            }
            "J" -> {
                colors = "#32ce74"
            }

            "K" -> {
                colors = "#2980b9"
            }
            "L" -> {
                colors = "#9b59b6"
            }

            else -> {
                colors = "#2c3e50"
            }
        }

        return colors
    }
}
