/*
 * Wraps a type code and an operand, and tests them against a ConfigCopier. The type picks which
 * check runs (isCompatible, matchesRange, matchesChar or canApply), and the operand is that
 * check's argument. evaluateCondition and the three test methods only dispatch. evaluateAndRelease
 * and evaluateAndClear also drive the static dirty flag through syncFlag and clearFlag, so all
 * instances share that one flag. With normal arguments, a null config or an unknown type code
 * yields false. The file also queues an outgoing chat packet and shows a fixed friend-list
 * message.
 */
package unnamed;

public class ConditionEvaluator {

    static final int TYPE_INT = 1;
    static final int TYPE_LONG = 2;
    public static final int TYPE_CHAR = 3;
    static final int TYPE_BOOLEAN = 4;
    static final int STATE_READY = 1;
    static final int MASK = 13;
    /**
     * Stored as the constructor argument times -1913646909 with int wraparound. Every reader
     * multiplies it by -915202069, and those two factors multiply to 1 modulo 2^32, so the product
     * gives back the original operand.
     */
    int operand;
    static final int MAX_OPERAND = 26;
    public static String label;
    static int counter;
    /**
     * Shared by every instance: syncFlag copies one instance's changed value into it, and
     * clearFlag resets it to false.
     */
    public static boolean dirty;
    public boolean changed;
    /**
     * Stored as the type code times 1633116713, and undone by multiplying by 1995266585, because
     * the two multiply to 1 modulo 2^32. Example: type 3 is stored as 604382843 (4899350139
     * wrapped to an int), and the switch sees 3 again.
     */
    int opType;
    /**
     * Read once per construction to seed changed, so changing it later leaves existing instances
     * as they were.
     */
    public static boolean defaultChanged;

    public void syncFlag(ConfigCopier config) {
        // Overwrites the shared flag, so the instance synced last decides its value.
        dirty = this.changed;
    }

    ConditionEvaluator(int opType, int operand) {
        this.changed = defaultChanged;
        this.opType = 1633116713 * opType;
        this.operand = operand * -1913646909;
    }

    public static boolean evaluateCondition(ConditionEvaluator instance, ConfigCopier config) {
        if (instance == null) {
            instance.clearFlag(config);
        }

        if (null == config) {
            return false;
        } else {
            // Case labels 1 to 4 equal TYPE_INT, TYPE_LONG, TYPE_CHAR and TYPE_BOOLEAN, and each
            // case hands the decoded operand to one ConfigCopier check.
            switch(1995266585 * instance.opType) {
                case 1:
                    return config.isCompatible(-915202069 * instance.operand, -323298608);
                case 2:
                    return config.matchesRange(-915202069 * instance.operand, 1779231332);
                case 3:
                    // The cast keeps only the low 16 bits of the operand, so 65 becomes 'A', and
                    // 65601 (65536 + 65) also becomes 'A'.
                    return config.matchesChar((char)(-915202069 * instance.operand), -1601075939);
                case 4:
                    // Only an operand of exactly 1 passes true; 0, 2 and -1 all pass false.
                    return config.canApply(-915202069 * instance.operand == 1, 1816490355);
                default:
                    return false;
            }
        }
    }

    public static boolean evaluateAndRelease(ConditionEvaluator instance, ConfigCopier config, int salt) {
        if (instance == null) {
            instance.evaluateAndClear(config, salt);
        }

        // Copies changed into dirty before any check runs. Each normal return below then calls
        // clearFlag, so dirty ends false, while a thrown exception leaves the synced value in
        // place.
        instance.syncFlag(config);

        try {
            if (null == config) {
                // Callers must pass a salt below 754723302. At or above it, a null config throws
                // instead of returning false, and the same guard fires when a type-4 operand is 1.
                if (salt >= 754723302) {
                    throw new IllegalStateException();
                }

                instance.clearFlag(config);
                return false;
            }

            switch(1995266585 * instance.opType) {
                case 1:
                    boolean r1 = config.isCompatible(-915202069 * instance.operand, -323298608);
                    instance.clearFlag(config);
                    return r1;
                case 2:
                    boolean r2 = config.matchesRange(-915202069 * instance.operand, 1779231332);
                    instance.clearFlag(config);
                    return r2;
                case 3:
                    boolean r3 = config.matchesChar((char)(-915202069 * instance.operand), -757953188);
                    instance.clearFlag(config);
                    return r3;
                case 4:
                    boolean flag;
                    if (-915202069 * instance.operand == 1) {
                        if (salt >= 754723302) {
                            throw new IllegalStateException();
                        }

                        flag = true;
                    } else {
                        flag = false;
                    }

                    boolean r4 = config.canApply(flag, 1222125911);
                    instance.clearFlag(config);
                    return r4;
                default:
                    instance.clearFlag(config);
                    return false;
            }
        } catch (RuntimeException e) {
            // Every runtime failure, including the guards above, is rethrown through
            // ErrorWrapper.wrap with a fixed tag string.
            throw ErrorWrapper.wrap(e, "bp.ab(" + ')');
        }
    }

    /**
     * Same dispatch as evaluateCondition, run on this instance and leaving dirty untouched.
     * testBoolean and testOperand behave the same and differ only in the trailing int passed to
     * matchesChar and canApply.
     */
    boolean testValue(ConfigCopier config) {
        if (null == config) {
            return false;
        } else {
            switch(1995266585 * this.opType) {
                case 1:
                    return config.isCompatible(-915202069 * this.operand, -323298608);
                case 2:
                    return config.matchesRange(-915202069 * this.operand, 1779231332);
                case 3:
                    return config.matchesChar((char)(-915202069 * this.operand), 594007238);
                case 4:
                    return config.canApply(-915202069 * this.operand == 1, 1398669721);
                default:
                    return false;
            }
        }
    }

    boolean testBoolean(ConfigCopier config) {
        if (null == config) {
            return false;
        } else {
            switch(1995266585 * this.opType) {
                case 1:
                    return config.isCompatible(-915202069 * this.operand, -323298608);
                case 2:
                    return config.matchesRange(-915202069 * this.operand, 1779231332);
                case 3:
                    return config.matchesChar((char)(-915202069 * this.operand), -1072687052);
                case 4:
                    return config.canApply(-915202069 * this.operand == 1, 1938748336);
                default:
                    return false;
            }
        }
    }

    boolean testOperand(ConfigCopier config) {
        if (null == config) {
            return false;
        } else {
            switch(1995266585 * this.opType) {
                case 1:
                    return config.isCompatible(-915202069 * this.operand, -323298608);
                case 2:
                    return config.matchesRange(-915202069 * this.operand, 1779231332);
                case 3:
                    return config.matchesChar((char)(-915202069 * this.operand), 190629364);
                case 4:
                    return config.canApply(-915202069 * this.operand == 1, 1620232616);
                default:
                    return false;
            }
        }
    }

    static final void sendMessage(String message, int salt) {
        try {
            // Builds a SEND_MESSAGE packet using the packet writer's cipher. It writes a one-byte
            // prefix from TimeoutSetting.lengthPlusOne and then the string into the same buffer,
            // so swapping the two writes changes the packet layout.
            PooledSprite task = PooledSprite.createTextLayout(Opcode.SEND_MESSAGE, client.packetWriter.cipher, -1956506301);
            task.buffer.writeByte(TimeoutSetting.lengthPlusOne(message, (byte)-46), 1841213430);
            task.buffer.writeStringCheckedAlt(message, -1486319761);
            client.packetWriter.queuePacket(task, 31833196);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bp.al(" + ')');
        }
    }

    public void clearFlag(ConfigCopier config) {
        dirty = false;
    }

    boolean evaluateAndClear(ConfigCopier config, int salt) {
        // Clears dirty first. On return, dirty is false for a null config and for types 2 and 4,
        // but is reset to this instance's changed for types 1, 3 and unknown codes, because those
        // paths call syncFlag instead of clearFlag.
        this.clearFlag(config);

        try {
            if (null == config) {
                if (salt >= 754723302) {
                    throw new IllegalStateException();
                }

                this.clearFlag(config);
                return false;
            }

            switch(1995266585 * this.opType) {
                case 1:
                    boolean r1 = config.isCompatible(-915202069 * this.operand, -323298608);
                    this.syncFlag(config);
                    return r1;
                case 2:
                    boolean r2 = config.matchesRange(this.operand * -915202069, 1779231332);
                    this.clearFlag(config);
                    return r2;
                case 3:
                    boolean r3 = config.matchesChar((char)(-915202069 * this.operand), -757953188);
                    this.syncFlag(config);
                    return r3;
                case 4:
                    boolean flag;
                    if (-915202069 * this.operand == 1) {
                        if (salt >= 754723302) {
                            throw new IllegalStateException();
                        }

                        flag = true;
                    } else {
                        flag = false;
                    }

                    boolean r4 = config.canApply(flag, 1222125911);
                    this.clearFlag(config);
                    return r4;
                default:
                    this.syncFlag(config);
                    return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bp.ab(" + ')');
        }
    }

    /**
     * Tells the player a name cannot be added to the own friend list.
     */
    static final void sendMessage(int check) {
        ChatSender.showMessage(ChatConstants.selfFriendMessage, (byte) 0);
    }
}
