/*
 * Raises the level of a panel entry's channel toward its target in equal steps, one step per call,
 * as a task run under Flags2. The constructor picks the entry from PanelState.panels or
 * PanelState.secondaryPanels and stores the duration. tick, update and tickAlt share the stepping
 * logic and return false while steps remain and true once the fade is over or cannot run. The file
 * also holds a script opcode handler and a rotated, scaled sprite copy into the shared raster.
 */
package unnamed;

public class FadeInTask extends Flags2 {

    int duration = 0;
    PanelEntry current = null;


    /**
     * A negative index, or one past the end of the chosen list, leaves current null, so every step
     * method returns true at once.
     */
    public FadeInTask(Flags2 parent, int index, boolean primary, int length) {
        super(parent);
        this.taskName = "FadeInTask";
        if(index < 0) {

        } else {
            if(primary && index < PanelState.panels.size()) {
                this.current = (PanelEntry) PanelState.panels.get(index);
            } else if(!primary && index < PanelState.secondaryPanels.size()) {
                this.current = (PanelEntry) PanelState.secondaryPanels.get(index);
            }

            this.duration = length * 434212737;
        }
    }

    /**
     * Returns false after a step and true when the fade has ended or cannot run; b matters only
     * when it equals 82.
     */
    @Override
    public boolean tick(byte b) {
        try {
            if(null == this.current) {
                return true;
            } else {
                // This check lies outside the inner try, so here a b of 82 reaches the outer catch
                // and is rewrapped, while the same checks further in are caught by the inner catch
                // and reported.
                if(b == 82) {
                    throw new IllegalStateException();
                }

                if(null == this.current.channel) {
                    return true;
                } else {
                    this.current.active = true;

                    try {
                        if(this.current.level < (float) (this.current.targetLevel * -311246787)) {
                            if(b == 82) {
                                throw new IllegalStateException();
                            }

                            // A channel that is not ready ends the task instead of waiting:
                            // control falls through to clearing active and returning true.
                            if(ListUtil.isReady(this.current.channel, -2066479642) ) {
                                if(b == 82) {
                                    throw new IllegalStateException();
                                }

                                float step;
                                // A zero duration gives a step of 0, and the update below treats
                                // an increment of 0 as a jump straight to the target level.
                                if(this.duration * -642862975 == 0) {
                                    if(b == 82) {
                                        throw new IllegalStateException();
                                    }

                                    step = (float) (this.duration * -642862975);
                                } else {
                                    // Equal steps: a target of 100 over a duration of 4, as read
                                    // through the multiplications, gives 25 per call, so levels
                                    // 25, 50, 75, 100, then true on the next call.
                                    step = (float) (this.current.targetLevel * -311246787) / (float) (this.duration * -642862975);
                                }

                                float increment = step;
                                PanelEntry entry = this.current;
                                entry.level += increment == 0.0F?(float) (-311246787 * this.current.targetLevel):increment;
                                // Float rounding can carry the sum past the target, so the level
                                // is clamped to exactly the target.
                                if(this.current.level > (float) (this.current.targetLevel * -311246787)) {
                                    if(b == 82) {
                                        throw new IllegalStateException();
                                    }

                                    this.current.level = (float) (-311246787 * this.current.targetLevel);
                                }

                                // The channel receives the level truncated toward zero, so 37.9 is
                                // sent as 37.
                                this.current.channel.setLevel((int) this.current.level, -1565422011);
                                return false;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in the step, including the IllegalStateException for a b
                        // of 82, is reported to Flags2 with this task and ends it.
                        Flags2.reportError(this, e.getMessage(),-1976241926);
                        return true;
                    }

                    this.current.active = false;
                    return true;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rt.ab(" + ')');
        }
    }

    /**
     * Handles only code 7463: it adjusts Mode.counter, reads the int at the resulting
     * ScriptStack.intStack slot, passes true to PlayerList.setEnabled only when that value is 1,
     * and returns 1; any other code returns 2 without touching the stack.
     */
    static int handleCode(int code, ScriptContext context, boolean flag, int guard) {
        try {
            if(7463 == code) {
                Mode.counter -= 2009565481;
                boolean enabled = ScriptStack.intStack[Mode.counter * 957031193] == 1;
                PlayerList.setEnabled(enabled, 1193257189);
                return 1;
            } else {
                return 2;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rt.bs(" + ')');
        }
    }


    /**
     * Same fade step as tick without the checks on b.
     */
    @Override
    public boolean update() {
        if(null != this.current && null != this.current.channel) {
            this.current.active = true;

            try {
                if (this.current.level < this.current.targetLevel * -311246787 && ListUtil.isReady(this.current.channel, -2066479642)) {
                    float step;
                    if (this.duration * -642862975 == 0) {
                        step = (float) (this.duration * -642862975);
                    } else {
                        step = (float) (this.current.targetLevel * -311246787) / (float) (this.duration * -642862975);
                    }

                    float increment = step;
                    PanelEntry entry = this.current;
                    entry.level += increment == 0.0F ? (float) (-311246787 * this.current.targetLevel) : increment;
                    if (this.current.level > (float) (this.current.targetLevel * -311246787)) {
                        this.current.level = (float) (-311246787 * this.current.targetLevel);
                    }

                    this.current.channel.setLevel((int) this.current.level, 1356507819);
                    return false;
                }
            } catch (Exception e) {
                Flags2.reportError(this, e.getMessage(), 1795473794);
                return true;
            }

            this.current.active = false;
            return true;
        } else {
            return true;
        }
    }

    // Copies the sprite into the raster rotated by angle and scaled by zoom, row by row.
    public static void drawRotated(Bitmap sprite, int x, int y, int width, int height,
                                   int anchorX, int anchorY, int angle, int zoom,
                                   int[] lineStarts, int[] lineWidths) {
        // Deliberately fails with a NullPointerException for a null sprite.
        if (sprite == null) {
            sprite.draw(x, y);
            return;
        }
        try {
            // These offsets map the centre of the destination rectangle onto the anchor point, so
            // the image turns about the anchor.
            int xOffset = -width / 2;
            int yOffset = -height / 2;
            int sinValue = (int) (Math.sin(angle / 326.11) * 65536.0);
            int cosValue = (int) (Math.cos(angle / 326.11) * 65536.0);
            // Shifting by 8 makes zoom a fraction of 256: at 256 the scaled values equal sine and
            // cosine in 16.16 fixed point, one source pixel per screen pixel; at 512 the source is
            // stepped twice as fast.
            int sinScaled = sinValue * zoom >> 8;
            int cosScaled = cosValue * zoom >> 8;
            int startPixelX = (anchorX << 16) + (yOffset * sinScaled + xOffset * cosScaled);
            int startPixelY = (anchorY << 16) + (yOffset * cosScaled - xOffset * sinScaled);
            int index = x + y * Graphics2D2.width;
            for (int row = 0; row < height; row++) {
                // lineStarts skips pixels at the left of each row and lineWidths gives how many
                // are drawn; both arrays need at least height entries.
                int lineStart = lineStarts[row];
                int pixelIndex = index + lineStart;
                int pixelX = startPixelX + cosScaled * lineStart;
                int pixelY = startPixelY - sinScaled * lineStart;
                for (int col = -lineWidths[row]; col < 0; col++) {
                    // The high 16 bits select the source pixel; a sample outside the sprite
                    // throws, and the empty catch ends the draw with the rows written so far.
                    Graphics2D2.pixels[pixelIndex++] = sprite.pixels[(pixelX >> 16) + (pixelY >> 16) * sprite.width];
                    pixelX += cosScaled;
                    pixelY -= sinScaled;
                }
                // Each row steps the source along (sin, cos), while each column steps it along
                // (cos, -sin).
                startPixelX += sinScaled;
                startPixelY += cosScaled;
                index += Graphics2D2.width;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Same fade step as update, with the null checks split into separate branches.
     */
    @Override
    public boolean tickAlt() {
        if(null == this.current) {
            return true;
        } else if(null == this.current.channel) {
            return true;
        } else {
            this.current.active = true;

            try {
                if(this.current.level < (float) (this.current.targetLevel * -311246787) && ListUtil.isReady( this.current.channel, -2066479642) ) {
                    float step;
                    if(this.duration * -642862975 == 0) {
                        step = (float) (this.duration * -642862975);
                    } else {
                        step = (float) (this.current.targetLevel * -311246787) / (float) (this.duration * -642862975);
                    }

                    float increment = step;
                    PanelEntry entry = this.current;
                    entry.level += increment == 0.0F?(float) (-311246787 * this.current.targetLevel):increment;
                    if(this.current.level > (float) (this.current.targetLevel * -311246787)) {
                        this.current.level = (float) (-311246787 * this.current.targetLevel);
                    }

                    this.current.channel.setLevel((int) this.current.level, -2079178249);
                    return false;
                }
            } catch (Exception e) {
                Flags2.reportError(this, e.getMessage(), -1364743567);
                return true;
            }

            this.current.active = false;
            return true;
        }
    }
}
