package unnamed;

/**
 * Raises the current entry's level toward its target in equal steps, one step per tick. It then
 * marks the entry inactive.
 */
public class FadeInTask extends Flags2 {

    int duration = 0;
    PanelEntry current = null;


    public FadeInTask(Flags2 parent, int index, boolean primary, int length) {
        super(parent);
        this.taskName = "FadeInTask";
        // A negative or out-of-range index leaves current null, so every tick reports the task
        // finished at once.
        if(index < 0) {

        } else {
            if(primary && index < PanelState.panels.size()) {
                this.current = (PanelEntry) PanelState.panels.get(index);
            } else if(!primary && index < PanelState.secondaryPanels.size()) {
                this.current = (PanelEntry) PanelState.secondaryPanels.get(index);
            }

            // duration is only ever read back as duration * -642862975, so the two constants must
            // stay paired.
            this.duration = length * 434212737;
        }
    }

    @Override
    public boolean tick(byte b) {
        try {
            if(null == this.current) {
                return true;
            } else {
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

                            // A channel that is not ready is not waited on. Control falls through,
                            // marks the entry inactive and ends the task.
                            if(ListUtil.isReady(this.current.channel, -2066479642) ) {
                                if(b == 82) {
                                    throw new IllegalStateException();
                                }

                                float step;
                                // A zero duration gives a zero step, and a zero increment adds the
                                // full target, so the fade ends in one tick.
                                if(this.duration * -642862975 == 0) {
                                    if(b == 82) {
                                        throw new IllegalStateException();
                                    }

                                    step = (float) (this.duration * -642862975);
                                } else {
                                    // For example, target 100 with duration 4 gives a step of 25
                                    // and finishes in four ticks. Fractional steps build up in the
                                    // float level, and setLevel receives the truncated int.
                                    step = (float) (this.current.targetLevel * -311246787) / (float) (this.duration * -642862975);
                                }

                                float increment = step;
                                PanelEntry entry = this.current;
                                entry.level += increment == 0.0F?(float) (-311246787 * this.current.targetLevel):increment;
                                // Clamping stops float rounding or the full-target jump from
                                // leaving the level above the target.
                                if(this.current.level > (float) (this.current.targetLevel * -311246787)) {
                                    if(b == 82) {
                                        throw new IllegalStateException();
                                    }

                                    this.current.level = (float) (-311246787 * this.current.targetLevel);
                                }

                                this.current.channel.setLevel((int) this.current.level, -1565422011);
                                // false means keep ticking. true means finished.
                                return false;
                            }
                        }
                    } catch (Exception e) {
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
