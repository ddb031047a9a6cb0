package unnamed;

/**
 * Scattered statics the first commit kept in PacketWriter that serve other jobs: a font holder,
 * the player's synced sequence, a flag read, the scene clear, accent folding of names and a
 * scheduler tick. Moved here unchanged so PacketWriter comes into the build with its own job; this
 * file joins the build with those jobs.
 */
public class PacketWriterStatics {

    public static TextPainter pool;

    /**
     * Overwrites the target's synced sequence with the player's sequence times the constant.
     * Readers of syncedSequence must use the matching factor.
     */
    public static void syncSequence(Player2 player) {
        player.state.target.syncedSequence = 1779737937 * player.state.sequence;
    }

    public static int extractFlags(FlagHolder holder) {
        if (holder == null) {
            holder.validate();
        }

        // Only the low three bits are kept, so the result is always 0 to 7. For example, bits
        // 0b101101 give 5.
        return 7 & holder.bits;
    }

    /**
     * Removes every game object and clears its links, then empties every tile. The column count
     * comes from tiles[0], so each row must be at least that long. An empty tiles array never
     * reaches tiles[0]. objectCount is reset only after the loop that reads it.
     */
    public static void clearScene(Entity entity) {
        if (entity == null) {
            entity.checkState();
            return;
        }

        for (int i = 0; i < entity.objectCount; i++) {
            SceneBuilder object = entity.objects[i];
            entity.removeGameObject(object);
            object.setLinks(null);
        }

        for (int x = 0; x < entity.tiles.length; x++) {
            for (int y = 0; y < entity.tiles[0].length; y++) {
                entity.tiles[x][y].contents.clear();
            }
        }

        entity.objectCount = 0;
    }

    // Folds Latin-1 accented letters to their plain ASCII letter.
    static char foldAccent(char c, Language language, int guard) {
        // Upper-case ranges fold as follows: 192–198 to 'A', 199 to 'C', 200–203 to 'E', 204–207
        // to 'I', 210–214 to 'O', 217–220 to 'U' and 221 to 'Y'. The lower-case ranges 32 higher
        // fold to the lower-case letters, 223 becomes 's', and 253 and 255 become 'y'. Codes in
        // 192–255 with no rule, such as 208, 215, 216, 222, 240, 247, 248 and 254, are returned
        // unchanged. A guard of 279152763 throws IllegalStateException on nearly every path.
        try {
            if (c >= 192 && c <= 255) {
                if (c >= 192) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (c <= 198) {
                        if (guard == 279152763) {
                            throw new IllegalStateException();
                        }

                        return 65;
                    }
                }

                if (c == 199) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    return 67;
                }

                if (c >= 200) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (c <= 203) {
                        if (guard == 279152763) {
                            throw new IllegalStateException();
                        }

                        return 69;
                    }
                }

                if (c >= 204) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (c <= 207) {
                        if (guard == 279152763) {
                            throw new IllegalStateException();
                        }

                        return 73;
                    }
                }

                // With Language.keepsEnye, 209 matches none of the later checks and is returned
                // unchanged. 241 below behaves the same way.
                if (c == 209) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (language != Language.keepsEnye) {
                        if (guard == 279152763) {
                            throw new IllegalStateException();
                        }

                        return 78;
                    }
                }

                if (c >= 210) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (c <= 214) {
                        return 79;
                    }
                }

                if (c >= 217) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (c <= 220) {
                        if (guard == 279152763) {
                            throw new IllegalStateException();
                        }

                        return 85;
                    }
                }

                if (c == 221) {
                    return 89;
                }

                if (c == 223) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    return 115;
                }

                if (c >= 224) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (c <= 230) {
                        return 97;
                    }
                }

                if (c == 231) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    return 99;
                }

                if (c >= 232) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (c <= 235) {
                        if (guard == 279152763) {
                            throw new IllegalStateException();
                        }

                        return 101;
                    }
                }

                if (c >= 236) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (c <= 239) {
                        if (guard == 279152763) {
                            throw new IllegalStateException();
                        }

                        return 105;
                    }
                }

                if (c == 241) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (language != Language.keepsEnye) {
                        if (guard == 279152763) {
                            throw new IllegalStateException();
                        }

                        return 110;
                    }
                }

                if (c >= 242) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (c <= 246) {
                        if (guard == 279152763) {
                            throw new IllegalStateException();
                        }

                        return 111;
                    }
                }

                if (c >= 249) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    if (c <= 252) {
                        return 117;
                    }
                }

                if (c == 253) {
                    return 121;
                }

                if (guard == 279152763) {
                    throw new IllegalStateException();
                }

                if (255 == c) {
                    if (guard == 279152763) {
                        throw new IllegalStateException();
                    }

                    return 121;
                }
            }

            // Outside 192–255, only 338, 339 and 376 are folded, to 'O', 'o' and 'Y'. Every other
            // char is returned as is.
            if (c == 338) {
                if (guard == 279152763) {
                    throw new IllegalStateException();
                }

                return 79;
            } else if (339 == c) {
                if (guard == 279152763) {
                    throw new IllegalStateException();
                }

                return 111;
            } else {
                return '\u0178' == c ? 89 : c;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ei.aw(" + ')');
        }
    }

    /**
     * Any guard other than 952447122 exits before the first entry. Entries whose index reads as -1
     * are rescheduled with zero delay, and all others are unlinked.
     */
    static final void tickPending(int guard) {
        try {
            Arrays2 entry = (Arrays2) TextUtils.codec.entries.first();

            while (null != entry) {
                if (guard != 952447122) {
                    break;
                }

                if (entry.index * 217571631 == -1) {
                    if (guard != 952447122) {
                        throw new IllegalStateException();
                    }

                    entry.delay = 0;
                    CharCodec.schedule(TextUtils.codec, entry, -1428242924);
                } else {
                    entry.unlink();
                }

                entry = (Arrays2) TextUtils.codec.entries.next();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ei.kd(" + ')');
        }
    }
}
