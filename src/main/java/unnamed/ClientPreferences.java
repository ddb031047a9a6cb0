/*
 * Holds the client's sound, display, login and chat settings, converts them to and from a
 * versioned byte record, and implements RuneLite's Preferences interface. The ByteBuffer2
 * constructor reads a record whose first byte is a format version from 0 to 11. encode and
 * encodeSettings write the same fields in the same order under version 11, so a record written
 * here is read back in full. Most int fields are kept in a multiplied form: setters multiply by
 * one constant, and getters, encode and the loader use the matching constants, so each field must
 * go through those paths. Most setters store a value and then call StateNotifier.notifyChanged,
 * and volume setters may also post a VolumeChanged event through ChangeSet.client, while
 * sendSettings and resetSettings write ClientConfig.preferences to a cache file.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.runelite.api.Preferences;
import net.runelite.api.events.VolumeChanged;

/**
 * There are two constructors: the ByteBuffer2 one loads a saved record over the defaults, and the
 * no-argument one keeps the defaults but moves the login slot to the stored form of 2.
 */
public class ClientPreferences implements Preferences {

    /**
     * Posts an EFFECTS VolumeChanged event through ChangeSet.client's callbacks and does not read
     * its argument. Both constructors call it, so ChangeSet.client must already be set before any
     * ClientPreferences is built, or getCallbacks is invoked on null.
     */
    public void postEffectsChanged(int i) {
        ChangeSet.client.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.EFFECTS));
    }

    /**
     * Same as postEffectsChanged but with the AREA type; the constructors and
     * setAreaVolumeAndNotify call it after storing an area volume.
     */
    public void postAreaVolumeChanged(int i) {
        ChangeSet.client.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.AREA));
    }

    /**
     * Stored in multiplied form: writers multiply by -543292697, and getChatModeRaw,
     * getChatModeValue, getChatModeState and encode multiply by -462032681 to read it back.
     */
    int chatMode;
    /**
     * Written as volume * -838948701 and read back as stored * -500348149 by the getters and by
     * encode; assigning a plain number here skips the setter's multiplier and breaks that round
     * trip.
     */
    int soundEffectVolume;
    /**
     * Interface setter that only stores the multiplied value; unlike setSoundEffectVolumeAndNotify
     * it posts no EFFECTS event and does not call StateNotifier.
     */
    @Override
    public void setSoundEffectVolume(int volume) {
        this.soundEffectVolume = volume * -838948701;
    }
    @Override
    public int getSoundEffectVolume() {
        return -500348149 * this.soundEffectVolume;
    }

    /**
     * Written with multiplier -327637543 and read with -823817623, which is the multiplier used
     * here, in encode and in getChatModeStatic.
     */
    int areaSoundEffectVolume;
    /**
     * Stores only; setAreaVolumeAndNotify is the variant that also posts the AREA event and
     * notifies.
     */
    @Override
    public void setAreaSoundEffectVolume(int volume) {
        this.areaSoundEffectVolume = volume * -327637543;
    }
    @Override
    public int getAreaSoundEffectVolume() {
        return -823817623 * this.areaSoundEffectVolume;
    }

    /**
     * Reads the field directly; isHideUsername, isHideUsernameFlag and hasHideUsername return the
     * same field.
     */
    @Override
    public boolean getHideUsername() {
        return hideUsername;
    }

    /**
     * Written with multiplier 1993219419 and read with -1591948589; encode writes it with
     * writeIntBE rather than writeByte, and the loader reads it with readIntRaw when the version
     * is above 9.
     */
    int mixerVolume;

    /**
     * Null means no name is remembered; encode writes an empty string in its place.
     */
    String rememberedUsername;
    /**
     * Stores without notifying; setRememberedUsernameValue and setRememberedUsernameRaw also call
     * StateNotifier.
     */
    @Override
    public void setRememberedUsername(String username) {
        this.rememberedUsername = username;
    }

    @Override
    public String getRememberedUsername() {
        return this.rememberedUsername;
    }

    /**
     * Written with multiplier -375465865 and read with 2056421703; the loader reads it as one
     * unsigned byte when the version is above 7.
     */
    int brightness;
    /**
     * Written and loaded with multiplier -658538945 and read with -2116456001. The constructors'
     * default -658538945 is what setLoginSlot(1) stores, and resetLoginSlot stores the form that
     * setLoginSlot(2) would.
     */
    int loginSlot;
    boolean musicEnabled;
    /**
     * A plain fraction, not multiplied. It is saved as (int)(musicVolume * 100) in one byte and
     * loaded as that byte / 100, so 0.8 saves as 80 and comes back as 0.8, while 0.555 truncates
     * to 55 and comes back as 0.55.
     */
    double musicVolume;
    boolean areaSoundsEnabled;
    public static final int HASH_PRIME = 37;
    /**
     * LinkedHashMap from the lowercase name hash to an Integer value. Insertion order is the
     * eviction order: the first entry iterated is the oldest key and is the one dropped when a new
     * key arrives at 10 entries, and replacing the value of an existing key keeps its position.
     */
    final Map savedLogins;
    static final int DEFAULT_HEIGHT = 418;
    static String lastText;
    /**
     * Same limit as the literal 10 checked in rememberLogin, rememberLoginValue and
     * rememberLoginStatic; encode writes the entry count in a single byte.
     */
    static final int MAX_REMEMBERED_LOGINS = 10;
    static final int DEFAULT_WIDTH = 320;
    int displayMode;
    /**
     * The value encode writes as the leading byte and the highest version the loader accepts; a
     * new field needs a version-gated read and a write at the same position in both encoders.
     */
    static final int FORMAT_VERSION = 11;
    boolean effectsEnabled;
    boolean hideUsername;

    /**
     * Stores the mixer volume and notifies, the same as setMixerVolumeValue and setMixerVolumeRaw;
     * i is the volume itself.
     */
    void setMixerVolumeChecked(int i) {
        this.mixerVolume = i * 1993219419;
        StateNotifier.notifyChanged(-166363441);
    }

    /**
     * Stores the multiplied display mode without notifying or posting an event; the loader and the
     * setDisplayModeChecked, Value and Raw variants use the same -2114608943 multiplier.
     */
    public void setDisplayMode(int i) {
        this.displayMode = i * -2114608943;
    }

    /**
     * Sets every default first and posts the MUSIC, EFFECTS and AREA events, then loads what the
     * record holds. A record that cannot be read leaves the defaults, with the login slot at the
     * stored form of 1 instead of the 2 that the no-argument constructor sets.
     */
    ClientPreferences(ByteBuffer2 buffer) {
        this.hideUsername = false;
        this.areaSoundsEnabled = false;
        this.musicVolume = 0.8D;
        this.displayMode = 2027603887;
        this.notifyMusicChanged(-1);
        this.soundEffectVolume = 827697373;
        this.postEffectsChanged(-1);
        this.areaSoundEffectVolume = 1339704999;
        this.postAreaVolumeChanged(-1);
        this.brightness = 375465865;
        this.rememberedUsername = null;
        this.loginSlot = -658538945;
        this.chatMode = -697415537;
        this.savedLogins = new LinkedHashMap();
        // A null buffer or a null data array keeps every default.
        if(null == buffer || null == buffer.data) {
            this.checkState(true, -1401076176);
        } else {
            // Fields are read in the exact order encode writes them, each only when the version is
            // high enough. For example, a version 5 record yields music, effects, login slot,
            // saved logins and username, and everything after those keeps its default.
            int state = buffer.readUnsignedByte();
            // Versions outside 0 to 11 take the else branch, which leaves the rest of the buffer
            // unread and keeps all defaults.
            if(state >= 0 && state <= 11) {
                // Only a byte of exactly 1 turns music on; any other value leaves musicEnabled at
                // its field default of false.
                if(buffer.readUnsignedByte() == 1) {
                    this.musicEnabled = true;
                }

                if(state > 1) {
                    this.effectsEnabled = buffer.readUnsignedByte() == 1;
                }

                // A version 3 record carries saved logins but no login slot, so this gate comes
                // before the logins even though its threshold is higher; the order follows the
                // byte layout, not the version numbers.
                if(state > 3) {
                    this.loginSlot = buffer.readUnsignedByte() * -658538945;
                }

                if(state > 2) {
                    // The entry count is one unsigned byte, followed by that many pairs of ints
                    // (hash key, then value) read with readIntRaw; if a key appears twice in the
                    // record, the later value wins.
                    int count = buffer.readUnsignedByte();

                    for(int index = 0; index < count; ++index) {
                        int key = ByteBuffer2.readIntRaw(buffer, 527400975);
                        int value = ByteBuffer2.readIntRaw(buffer, 639121089);
                        this.savedLogins.put(key, value);
                    }
                }

                if(state > 4) {
                    this.rememberedUsername = buffer.readCString((short)-15359);
                }

                if(state > 5) {
                    this.hideUsername = buffer.readBoolean(1869977815);
                }

                if(state > 6) {
                    // Converts the stored percentage back to a fraction, for example 80 becomes
                    // 0.8. This version 7+ block also carries display mode, effect volume and area
                    // volume, each followed by its VolumeChanged post: MUSIC, then EFFECTS, then
                    // AREA.
                    this.musicVolume = (double)buffer.readUnsignedByte() / 100.0D;
                    this.displayMode = buffer.readUnsignedByte() * -2114608943;
                    this.notifyMusicChanged(-1);
                    this.soundEffectVolume = buffer.readUnsignedByte() * -838948701;
                    this.postEffectsChanged(-1);
                    this.areaSoundEffectVolume = buffer.readUnsignedByte() * -327637543;
                    this.postAreaVolumeChanged(-1);
                }

                if(state > 7) {
                    this.brightness = buffer.readUnsignedByte() * -375465865;
                }

                if(state > 8) {
                    this.areaSoundsEnabled = buffer.readUnsignedByte() == 1;
                }

                if(state > 9) {
                    // Unlike the byte-sized fields around it, mixerVolume takes a whole int in the
                    // record.
                    this.mixerVolume = ByteBuffer2.readIntRaw(buffer, -193509226) * 1993219419;
                }

                if(state > 10) {
                    // Last field of a version 11 record; the loader does not look for trailing
                    // bytes.
                    this.chatMode = buffer.readUnsignedByte() * -543292697;
                }
            } else {
                this.checkState(true, 1485083227);
            }

        }
    }

    /**
     * The body only returns, so neither argument is read.
     */
    void checkState(boolean flag, int i) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("db.ab(").append(')').toString());
        }
    }

    /**
     * Sets musicEnabled on the given instance and then notifies StateNotifier.
     */
    public static void setMusicEnabledState(ClientPreferences prefs, boolean enabled, byte check) {
        if (prefs == null) {
            prefs.setHideUsernameChecked(enabled, check);
        }

        try {
            prefs.musicEnabled = enabled;
            StateNotifier.notifyChanged(-166363441);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.ae(" + ')');
        }
    }

    /**
     * Serializes every field under version 11 in the order the ByteBuffer2 constructor reads them,
     * reading each multiplied field through its read multiplier first. The argument is a guard:
     * when music, effects or area sounds is on, or any saved login exists, it must be below
     * 957031193, and the callers here pass -304872319, -564888014 and -1882404607, all below it.
     */
    ByteBuffer2 encode(int i) {
        try {
            ByteBuffer2 buffer = new ByteBuffer2(418, true);
            buffer.writeByte(11, 2000089214);
            int musicFlag;
            if (this.musicEnabled) {
                if (i >= 957031193) {
                    throw new IllegalStateException();
                }
                musicFlag = 1;
            } else {
                musicFlag = 0;
            }
            buffer.writeByte(musicFlag, 1773295242);
            int effectsFlag;
            if (this.effectsEnabled) {
                if (i >= 957031193) {
                    throw new IllegalStateException();
                }
                effectsFlag = 1;
            } else {
                effectsFlag = 0;
            }
            buffer.writeByte(effectsFlag, 1710636373);
            buffer.writeByte(-2116456001 * this.loginSlot, 1806592874);
            // The map size goes into a single byte; the rememberLogin methods stop the map growing
            // once it holds 10 or more entries.
            buffer.writeByte(this.savedLogins.size(), 1653385191);
            Iterator iterator = this.savedLogins.entrySet().iterator();

            while (iterator.hasNext()) {
                if (i >= 957031193) {
                    throw new IllegalStateException();
                }
                Map.Entry entry = (Map.Entry) iterator.next();
                buffer.writeIntBE((Integer) entry.getKey(), -1994349186);
                buffer.writeIntBE((Integer) entry.getValue(), 318649571);
            }

            // A null username is written as an empty string so that the string field is always
            // present.
            buffer.writeString(null != this.rememberedUsername ? this.rememberedUsername : "");
            buffer.writeBoolean(this.hideUsername, 1813396207);
            // Truncates to a whole percentage, for example 0.8 becomes 80.
            buffer.writeByte((int) (this.musicVolume * 100.0D), 2136884865);
            buffer.writeByte(-1215907791 * this.displayMode, 1496477674);
            buffer.writeByte(-500348149 * this.soundEffectVolume, 1320390883);
            buffer.writeByte(-823817623 * this.areaSoundEffectVolume, 1757265822);
            buffer.writeByte(2056421703 * this.brightness, 1286318939);
            int areaFlag;
            if (this.areaSoundsEnabled) {
                if (i >= 957031193) {
                    throw new IllegalStateException();
                }
                areaFlag = 1;
            } else {
                areaFlag = 0;
            }
            buffer.writeByte(areaFlag, 1399950960);
            // Apart from the login entries, mixerVolume is the only field written as a full int.
            buffer.writeIntBE(-1591948589 * this.mixerVolume, -1676599312);
            buffer.writeByte(-462032681 * this.chatMode, 1236947371);
            return buffer;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.aw(" + ')');
        }
    }

    boolean isHideUsername(int i) {
        try {
            return this.hideUsername;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.aj(" + ')');
        }
    }

    /**
     * Writes effectsEnabled, not areaSoundsEnabled, and then notifies.
     */
    void setAreaSoundsEnabledChecked(boolean enabled, int i) {
        try {
            this.effectsEnabled = enabled;
            StateNotifier.notifyChanged(-166363441);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.av(" + ')');
        }
    }

    boolean isEffectsEnabled(int i) {
        try {
            return this.effectsEnabled;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.au(" + ')');
        }
    }

    /**
     * Flips areaSoundsEnabled through applyAreaSoundsEnabled, which also notifies. A check of 127
     * throws when turning the setting on; turning it off ignores check.
     */
    void toggleAreaSoundEffects(byte check) {
        try {
            boolean enabled;
            if (!this.areaSoundsEnabled) {
                if (check == 127) {
                    throw new IllegalStateException();
                }
                enabled = true;
            } else {
                enabled = false;
            }

            applyAreaSoundsEnabled(this, enabled, 76347547);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.af(" + ')');
        }
    }

    int getChatModeChecked() {
        return -12551663 * this.chatMode;
    }

    /**
     * Writes mixerVolume, not soundEffectVolume, with the mixer multiplier, and notifies without
     * posting an EFFECTS event.
     */
    void setSoundEffectVolumeChecked(int i, int unused) {
        try {
            this.mixerVolume = i * 1993219419;
            StateNotifier.notifyChanged(-166363441);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.al(" + ')');
        }
    }

    /**
     * Same lowercase 31-based hash as hashString but without the check argument; for "ab" it gives
     * 97 * 31 + 98 = 3105.
     */
    public static int hashUsername(ClientPreferences prefs, String username) {
        if(prefs == null) {
            prefs.setRememberedUsername(username);
        }

        // toLowerCase() uses the default locale, so "Ab" and "ab" share a key under the usual
        // locales.
        CharSequence lowercase = username.toLowerCase();
        int h = 0;

        for(int i = 0; i < lowercase.length(); ++i) {
            // (h << 5) - h equals h * 31, so each step is h * 31 + c, and int overflow wraps
            // silently.
            h = (h << 5) - h + lowercase.charAt(i);
        }

        return h;
    }

    int getMixerVolume(int i) {
        try {
            return -1591948589 * this.mixerVolume;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.ar(" + ')');
        }
    }

    /**
     * Sets hideUsername on prefs and then notifies StateNotifier.
     */
    public static void applyHideUsername(ClientPreferences prefs, boolean hide, short check) {
        if(prefs == null) {
            prefs.setMusicEnabledChecked(hide, check);
            return;
        }

        try {
            prefs.hideUsername = hide;
            StateNotifier.notifyChanged(-166363441);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.ac(" + ')');
        }
    }

    // Case-insensitive 31-based hash of a name, used as the key in savedLogins.
    public static int hashString(ClientPreferences prefs, String text, int check) {
        if(prefs == null) {
            return prefs.hashKeyChecked(text, check);
        } else {
            try {
                // Lowercasing here also follows the default locale, so stored keys depend on that
                // locale's case rules.
                CharSequence lowercase = text.toLowerCase();
                int h = 0;

                for (int i = 0; i < lowercase.length(); ++i) {
                    // For non-empty text the check must be below -1689534787, or the loop throws
                    // on the first character. Every caller in this class passes a value below it,
                    // such as -1974901651 or -1709884171.
                    if (check >= -1689534787) {
                        throw new IllegalStateException();
                    }

                    h = (h << 5) - h + lowercase.charAt(i);
                }

                return h;
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "db.bb(" + ')');
            }
        }
    }

    void setEffectsEnabledToggle(boolean flag) {
    }

    /**
     * Stores slot * -658538945 and notifies; resetLoginSlot writes the same form for 2 but does
     * not notify.
     */
    void setLoginSlot(int slot) {
        this.loginSlot = -658538945 * slot;
        StateNotifier.notifyChanged(-166363441);
    }

    int getDisplayMode(short s) {
        try {
            return this.displayMode * -1215907791;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.ap(" + ')');
        }
    }

    /**
     * Stores the area volume, posts the AREA event and then notifies; the second argument is not
     * read.
     */
    void setAreaVolumeAndNotify(int i, int unused) {
        try {
            this.areaSoundEffectVolume = i * -327637543;
            this.postAreaVolumeChanged(-1);
            StateNotifier.notifyChanged(-166363441);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.ay(" + ')');
        }
    }

    void setDisplayModeChecked(int i) {
        this.displayMode = -2114608943 * i;
        StateNotifier.notifyChanged(-166363441);
    }

    /**
     * Opens the cache file named by CacheConstants.current.cacheName, writes the encoded bytes
     * from offset 0 with a length taken from the buffer position multiplied by -1189653721, and
     * closes the file in a separate try, so a failed write still reaches close.
     */
    static void sendSettings() {
        CacheFile file = null;

        // Write failures and close failures are both ignored.
        try {
            // If opening throws, file stays null and the close step is skipped.
            file = WindowManager.openCacheFile("", CacheConstants.current.cacheName, true, (byte)-14);
            // Always encodes ClientConfig.preferences, whichever instance the caller holds.
            ByteBuffer2 buffer = ClientConfig.preferences.encode(-304872319);
            file.write(buffer.data, 0, buffer.position * -1189653721, 1951208754);
        } catch (Exception e) {}

        try {
            if(null != file) {
                file.close(true, 2143325168);
            }
        } catch (Exception e) {}

    }

    /**
     * Returns areaSoundsEnabled.
     */
    boolean isMusicEnabledValue(int i) {
        try {
            return this.areaSoundsEnabled;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.ai(" + ')');
        }
    }

    /**
     * Returns the volume of prefs read with the same -500348149 multiplier that
     * getSoundEffectVolume uses.
     */
    public static int getSoundEffectVolumeStatic(ClientPreferences prefs, byte check) {
        if(prefs == null) {
            prefs.getSoundEffectVolumeChecked(check);
        }

        try {
            return prefs.soundEffectVolume * -500348149;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.ad(" + ')');
        }
    }

    int getBrightnessChecked(int i) {
        try {
            return 2056421703 * this.brightness;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.ag(" + ')');
        }
    }

    /**
     * Stores the fraction as given, with no range check; encode later writes (int)(volume * 100)
     * as one byte.
     */
    void setMusicVolume(double volume) {
        try {
            this.musicVolume = volume;
            StateNotifier.notifyChanged(-166363441);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.as(" + ')');
        }
    }

    int getLoginSlotChecked(int i) {
        try {
            return this.loginSlot * -2116456001;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.bm(" + ')');
        }
    }

    /**
     * Stores value under the name's hash. The oldest entry is removed only when the map already
     * holds 10 and the key is new, so the map does not grow past that point: with 10 entries, a
     * new name removes the first inserted key, while a known name only replaces its value. Once
     * the map is full, check must equal 280285469 or the method throws before changing anything.
     */
    void rememberLogin(String username, int value, int check) {
        try {
            int key = hashString(this, username, -1974901651);
            if(this.savedLogins.size() >= 10) {
                if(check != 280285469) {
                    throw new IllegalStateException();
                }
                // At capacity: drop the oldest entry before adding a new key.
                if(!this.savedLogins.containsKey(key)) {
                    if(check != 280285469) {
                        throw new IllegalStateException();
                    }
                    Iterator iterator = this.savedLogins.entrySet().iterator();
                    iterator.next();
                    iterator.remove();
                }
            }

            this.savedLogins.put(key, value);
            StateNotifier.notifyChanged(-166363441);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.bv(" + ')');
        }
    }

    /**
     * Writes displayMode, not brightness, posts a MUSIC VolumeChanged event and then notifies.
     */
    void setBrightnessChecked(int i, byte check) {
        try {
            this.displayMode = i * -2114608943;
            this.notifyMusicChanged(-1);
            StateNotifier.notifyChanged(-166363441);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.ak(" + ')');
        }
    }

    /**
     * The new mode reaches the sound stream through ClientConfig.preferences, not this instance. It
     * only takes effect there when this object is the active preferences.
     */
    void setChatMode(int mode) {
        // The volume is pushed only while SoundEngine.instance exists; without an engine, only the
        // stored mode changes and listeners are notified.
        this.chatMode = mode * -543292697;
        if(null != SoundEngine.instance) {
            VolumeControl.setVolume(SoundEngine.instance.stream, ClientConfig.preferences.getChatModeRaw(-795431702));
        }

        StateNotifier.notifyChanged(-166363441);
    }

    /**
     * Writes the same version 11 layout as encode but without the guard argument, so both must
     * change together to stay in step with the loader's field order.
     */
    ByteBuffer2 encodeSettings() {
        ByteBuffer2 buffer = new ByteBuffer2(418, true);
        buffer.writeByte(11, 2085214214);
        buffer.writeByte(this.musicEnabled ? 1 : 0, 1629705728);
        buffer.writeByte(this.effectsEnabled ? 1 : 0, 1290492229);
        buffer.writeByte(-2116456001 * this.loginSlot, 1886310158);
        buffer.writeByte(this.savedLogins.size(), 1521684427);
        Iterator iterator = this.savedLogins.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            buffer.writeIntBE((Integer) entry.getKey(), -687277888);
            buffer.writeIntBE((Integer) entry.getValue(), -1245381962);
        }

        buffer.writeString(null != this.rememberedUsername?this.rememberedUsername:"");
        buffer.writeBoolean(this.hideUsername, 540038012);
        buffer.writeByte((int)(this.musicVolume * 100.0D), 1647995118);
        buffer.writeByte(-1215907791 * this.displayMode, 1963512545);
        buffer.writeByte(-500348149 * this.soundEffectVolume, 1731015299);
        buffer.writeByte(-823817623 * this.areaSoundEffectVolume, 1333031643);
        buffer.writeByte(2056421703 * this.brightness, 1813875834);
        buffer.writeByte(this.areaSoundsEnabled ? 1 : 0, 1811123994);
        buffer.writeIntBE(-1591948589 * this.mixerVolume, 134443785);
        buffer.writeByte(-462032681 * this.chatMode, 1516732021);
        return buffer;
    }

    /**
     * Behaves like setChatMode: it stores the mode, pushes ClientConfig.preferences' chat mode to
     * the sound stream when an engine exists, and notifies.
     */
    void setChatModeRaw(int i) {
        this.chatMode = i * -543292697;
        if(null != SoundEngine.instance) {
            VolumeControl.setVolume(SoundEngine.instance.stream, ClientConfig.preferences.getChatModeRaw(-795431702));
        }

        StateNotifier.notifyChanged(-166363441);
    }

    /**
     * Stores and notifies without posting the AREA event that setAreaVolumeAndNotify posts.
     */
    void setAreaSoundEffectVolumeRaw(int i) {
        this.areaSoundEffectVolume = i * -327637543;
        StateNotifier.notifyChanged(-166363441);
    }

    /**
     * Builds the defaults without loading anything and posts the MUSIC, EFFECTS and AREA events;
     * resetLoginSlot then replaces the default login slot with the stored form of 2, without
     * notifying.
     */
    ClientPreferences() {
        this.hideUsername = false;
        this.areaSoundsEnabled = false;
        this.musicVolume = 0.8D;
        this.displayMode = 2027603887;
        this.notifyMusicChanged(-1);
        this.soundEffectVolume = 827697373;
        this.postEffectsChanged(-1);
        this.areaSoundEffectVolume = 1339704999;
        this.postAreaVolumeChanged(-1);
        this.brightness = 375465865;
        this.rememberedUsername = null;
        this.loginSlot = -658538945;
        this.chatMode = -697415537;
        this.savedLogins = new LinkedHashMap();
        this.checkState(true, 2033350799);
        this.resetLoginSlot();
    }

    void setEffectsEnabledFlag(boolean flag) {
    }

    /**
     * Passes -1882404607, which is below encode's 957031193 threshold, so the guard inside encode
     * does not throw.
     */
    public ByteBuffer2 getPacket() {
        return this.encode(-1882404607);
    }

    void setDisplayModeRaw(int displayMode) {
        this.displayMode = -2114608943 * displayMode;
        StateNotifier.notifyChanged(-166363441);
    }

    /**
     * The mode is stored first. While a sound engine exists, a check of -428395373 returns early
     * and skips both the volume push and the notify; without an engine, check is not looked at.
     */
    void setChatModeVolume(int mode, int check) {
        try {
            this.chatMode = mode * -543292697;
            if(null != SoundEngine.instance) {
                if(check == -428395373) {
                    return;
                }

                VolumeControl.setVolume(SoundEngine.instance.stream, ClientConfig.preferences.getChatModeRaw(-795431702));
            }

            StateNotifier.notifyChanged(-166363441);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.ba(" + ')');
        }
    }

    void setEffectsEnabledRaw(boolean flg) {
        this.effectsEnabled = flg;
        StateNotifier.notifyChanged(-166363441);
    }

    public boolean isEffectsEnabledFlag() {
        return this.effectsEnabled;
    }

    void setMusicEnabledFlagValue(boolean enabled) {
        this.musicEnabled = enabled;
        StateNotifier.notifyChanged(-166363441);
    }

    public int getLoginSlotRaw() {
        return -2116456001 * this.loginSlot;
    }

    void setRememberedUsernameRaw(String username, int i) {
        try {
            this.rememberedUsername = username;
            StateNotifier.notifyChanged(-166363441);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.aa(" + ')');
        }
    }

    public boolean isMusicEnabled() {
        return this.musicEnabled;
    }

    void setMusicEnabledFlag(boolean enabled) {
        this.musicEnabled = enabled;
        StateNotifier.notifyChanged(-166363441);
    }

    void setMusicEnabledToggle2(boolean enabled) {
        this.musicEnabled = enabled;
        StateNotifier.notifyChanged(-166363441);
    }

    String getRememberedUsernameRaw() {
        return this.rememberedUsername;
    }

    /**
     * Writes effectsEnabled and then notifies.
     */
    void toggleMusicSetting(boolean enabled) {
        this.effectsEnabled = enabled;
        StateNotifier.notifyChanged(-166363441);
    }

    boolean isHideUsernameFlag() {
        return this.hideUsername;
    }

    /**
     * Returns at once for a null string. Otherwise it sets the colors, assigns the static
     * TextPainter.drawMode, which stays set after this call, and draws at (x, y); the second x
     * argument slot is y, not x.
     */
    public static void drawText(TextPainter sprite, String str, int x, int y, int color, int shadowColor, int mode) {
        if(sprite == null) {
            sprite.drawAligned(str, x, x, x, x, x);
            return;
        }
        if(str == null) {
            return;
        }
        sprite.setColors(color, shadowColor);
        TextPainter.drawMode = mode;
        sprite.draw(str, x, y);
    }

    void setMusicEnabledState2(boolean enabled) {
        this.musicEnabled = enabled;
        StateNotifier.notifyChanged(-166363441);
    }

    void setEffectsEnabledValue(boolean enabled) {
        this.effectsEnabled = enabled;
        StateNotifier.notifyChanged(-166363441);
    }

    void setLoginSlotChecked(int i, short s) {
        try {
            this.loginSlot = i * -658538945;
            StateNotifier.notifyChanged(-166363441);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.bw(" + ')');
        }
    }

    int getAreaSoundEffectVolumeRaw() {
        return -823817623 * this.areaSoundEffectVolume;
    }

    /**
     * Writes effectsEnabled and then notifies.
     */
    void setAreaSoundsEnabledFlag2(boolean enabled) {
        this.effectsEnabled = enabled;
        StateNotifier.notifyChanged(-166363441);
    }

    boolean isEffectsEnabledState() {
        return this.effectsEnabled;
    }

    void setLoginSlotValue(int i) {
        this.loginSlot = i * -658538945;
        StateNotifier.notifyChanged(-166363441);
    }

    boolean isEffectsEnabledValue() {
        return this.effectsEnabled;
    }

    void setAreaSoundsEnabled(boolean enabled) {
        this.areaSoundsEnabled = enabled;
        StateNotifier.notifyChanged(-166363441);
    }

    void setAreaSoundsEnabledFlag(boolean enabled) {
        this.areaSoundsEnabled = enabled;
        StateNotifier.notifyChanged(-166363441);
    }

    void setAreaSoundsEnabledState(boolean enabled) {
        this.areaSoundsEnabled = enabled;
        StateNotifier.notifyChanged(-166363441);
    }

    /**
     * Flips areaSoundsEnabled and notifies through applyAreaSoundsEnabled; the five toggle
     * variants differ only in the check value they pass.
     */
    void toggleAreaSoundsB() {
        applyAreaSoundsEnabled(this, !this.areaSoundsEnabled, 1887621855);
    }

    void toggleAreaSoundsAlt() {
        applyAreaSoundsEnabled(this, !this.areaSoundsEnabled, -1205348610);
    }

    void toggleAreaSoundsD() {
        applyAreaSoundsEnabled(this, !this.areaSoundsEnabled, 106552906);
    }

    void toggleAreaSoundsC() {
        applyAreaSoundsEnabled(this, !this.areaSoundsEnabled, 2016078004);
    }

    void toggleAreaSoundsE() {
        applyAreaSoundsEnabled(this, !this.areaSoundsEnabled, 1951472502);
    }

    public double getMusicVolume() {
        return this.musicVolume;
    }

    boolean isAreaSoundsEnabled() {
        return this.areaSoundsEnabled;
    }

    boolean isAreaSoundsEnabledFlag() {
        return this.areaSoundsEnabled;
    }

    /**
     * Looks up by the lowercase hash, so case never matters, for example "Ab" and "ab" find the
     * same entry.
     */
    boolean hasRememberedLogin(String username, int i) {
        try {
            int key = hashString(this, username, -1859269660);
            return this.savedLogins.containsKey(Integer.valueOf(key));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.bt(" + ')');
        }
    }

    void setMixerVolumeValue(int i) {
        this.mixerVolume = 1993219419 * i;
        StateNotifier.notifyChanged(-166363441);
    }

    void setMixerVolumeRaw(int i) {
        this.mixerVolume = 1993219419 * i;
        StateNotifier.notifyChanged(-166363441);
    }

    void setMusicVolumeRaw(double volume) {
        this.musicVolume = volume;
        StateNotifier.notifyChanged(-166363441);
    }

    int getMixerVolumeRaw() {
        return -1591948589 * this.mixerVolume;
    }

    int getLoginSlotState() {
        return -2116456001 * this.loginSlot;
    }

    /**
     * Returns the value stored under the name's hash, or 0 when there is none. When no entry
     * exists, a check of 1 or less throws instead of returning 0.
     */
    public static int getRememberedValueC(ClientPreferences prefs, String username, byte check) {
        if(prefs == null) {
            prefs.getRememberedValueChecked(username, check);
        }

        try {
            int key = hashString(prefs, username, -1726126388);
            if(!prefs.savedLogins.containsKey(Integer.valueOf(key))) {
                if(check <= 1) {
                    throw new IllegalStateException();
                }
                return 0;
            }

            return ((Integer)prefs.savedLogins.get(key)).intValue();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.bk(" + ')');
        }
    }

    /**
     * Same lowercase h * 31 + c hash as hashString, with no guard argument.
     */
    int hashStringChecked(String text) {
        CharSequence lowercase = text.toLowerCase();
        int h = 0;

        for(int i = 0; i < lowercase.length(); ++i) {
            h = (h << 5) - h + lowercase.charAt(i);
        }

        return h;
    }

    void setMusicVolumeState(double volume) {
        this.musicVolume = volume;
        StateNotifier.notifyChanged(-166363441);
    }

    void setMusicVolumeToggle(double volume) {
        this.musicVolume = volume;
        StateNotifier.notifyChanged(-166363441);
    }

    int getMixerVolumeState() {
        return -1591948589 * this.mixerVolume;
    }

    String getRememberedUsernameStored(byte b) {
        try {
            return this.rememberedUsername;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.aq(" + ')');
        }
    }

    /**
     * Returns the area sound-effect volume of prefs read with -823817623, the same number
     * getAreaSoundEffectVolume gives.
     */
    public static int getChatModeStatic(ClientPreferences prefs, int check) {
        if(prefs == null) {
            return prefs.getChatModeScaled(check);
        } else {
            try {
                return -823817623 * prefs.areaSoundEffectVolume;
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "db.ax(" + ')');
            }
        }
    }

    double getMusicVolumeRaw2() {
        return this.musicVolume;
    }

    void setDisplayModeValue(int i) {
        this.displayMode = -2114608943 * i;
        StateNotifier.notifyChanged(-166363441);
    }

    void setMusicVolumeValue(double volume) {
        this.musicVolume = volume;
        StateNotifier.notifyChanged(-166363441);
    }

    /**
     * Reads chatMode back with -462032681; the setChatMode variants pass this value, taken from
     * ClientConfig.preferences, to VolumeControl.setVolume.
     */
    int getChatModeRaw(int i) {
        try {
            return -462032681 * this.chatMode;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.bp(" + ')');
        }
    }

    void setSoundEffectVolumeStateRaw(int i) {
        this.soundEffectVolume = -838948701 * i;
        StateNotifier.notifyChanged(-166363441);
    }

    /**
     * Sets areaSoundsEnabled on prefs and notifies; the toggle methods all route through here.
     */
    public static void applyAreaSoundsEnabled(ClientPreferences prefs, boolean enabled, int check) {
        if(prefs == null) {
            prefs.setAreaSoundsEnabledChecked2(enabled, check);
        }

        try {
            prefs.areaSoundsEnabled = enabled;
            StateNotifier.notifyChanged(-166363441);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.an(" + ')');
        }
    }

    public static double getMusicVolumeOf(ClientPreferences prefs, int check) {
        if(prefs == null) {
            prefs.getMusicVolumeChecked(check);
        }

        try {
            return prefs.musicVolume;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.az(" + ')');
        }
    }

    public static int getAreaSoundEffectVolumeOf(ClientPreferences prefs) {
        return -823817623 * prefs.areaSoundEffectVolume;
    }

    /**
     * Stores the volume on prefs, posts the EFFECTS event and then notifies, the same steps as
     * setSoundEffectVolumeAndNotify.
     */
    public static void setSoundEffectVolumeOf(ClientPreferences prefs, int volume, int unused) {
        if(prefs == null) {
            prefs.setSoundEffectVolumeAndNotify(volume, volume);
        }

        try {
            prefs.soundEffectVolume = -838948701 * volume;
            prefs.postEffectsChanged(-1);
            StateNotifier.notifyChanged(-166363441);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.ah(" + ')');
        }
    }

    void setSoundEffectVolumeValue(int i) {
        this.soundEffectVolume = -838948701 * i;
        StateNotifier.notifyChanged(-166363441);
    }

    /**
     * Posts a MUSIC VolumeChanged event. The constructors and setBrightnessChecked call it after
     * writing displayMode; the musicVolume setters do not call it.
     */
    public void notifyMusicChanged(int i) {
        ChangeSet.client.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.MUSIC));
    }

    void setSoundEffectVolumeState(int i) {
        this.soundEffectVolume = -838948701 * i;
        StateNotifier.notifyChanged(-166363441);
    }

    void setSoundEffectVolumeToggle(int i) {
        this.soundEffectVolume = -838948701 * i;
        StateNotifier.notifyChanged(-166363441);
    }

    int getSoundEffectVolumeState() {
        return soundEffectVolume * -500348149;
    }

    void setAreaSoundEffectVolumeValue(int i) {
        this.areaSoundEffectVolume = -327637543 * i;
        StateNotifier.notifyChanged(-166363441);
    }

    int getMixerVolumeValue() {
        return -1591948589 * this.mixerVolume;
    }

    double getMusicVolumeState() {
        return this.musicVolume;
    }

    void setRememberedUsernameValue(String username) {
        this.rememberedUsername = username;
        StateNotifier.notifyChanged(-166363441);
    }

    String getRememberedUsernameValue() {
        return this.rememberedUsername;
    }

    /**
     * True only when game.modeFlag multiplied by -1220799561 equals 1.
     */
    public static boolean isFlagSet(client game) {
        return 1 == -1220799561 * game.modeFlag;
    }

    /**
     * Same steps as sendSettings: it writes ClientConfig.preferences to the cache file and changes
     * no field.
     */
    static void resetSettings() {
        CacheFile file = null;

        // Write failures and close failures are both ignored.
        try {
            file = WindowManager.openCacheFile("", CacheConstants.current.cacheName, true, (byte) -8);
            ByteBuffer2 buffer = ClientConfig.preferences.encode(-564888014);
            file.write(buffer.data, 0, buffer.position * -1189653721, 1489364247);
        } catch (Exception e) {}

        try {
            if(null != file) {
                file.close(true, 1676171112);
            }
        } catch (Exception e) {}

    }

    String getRememberedUsernameState2() {
        return this.rememberedUsername;
    }

    void setHideUsernameValue(boolean hide) {
        this.hideUsername = hide;
        StateNotifier.notifyChanged(-166363441);
    }

    public int getDisplayModeState() {
        return -1215907791 * this.displayMode;
    }

    void setBrightnessValue(int i) {
        this.brightness = i * -375465865;
        StateNotifier.notifyChanged(-166363441);
    }

    void setBrightnessRaw(int i) {
        this.brightness = i * -375465865;
        StateNotifier.notifyChanged(-166363441);
    }

    int getBrightnessState() {
        return 2056421703 * this.brightness;
    }

    /**
     * Reports whether a saved-login entry exists under the name's hash.
     */
    boolean isEffectsEnabledFinal(String username) {
        int key = hashString(this, username, -1709884171);
        return this.savedLogins.containsKey(key);
    }

    int getLoginSlotValue() {
        return -2116456001 * this.loginSlot;
    }

    /**
     * Same eviction rule as rememberLogin but without the check argument: the oldest key goes only
     * when the map holds 10 or more and the key is new.
     */
    void rememberLoginValue(String username, int value) {
        int key = hashString(this, username, -2066831342);
        if(this.savedLogins.size() >= 10 && !this.savedLogins.containsKey(key)) {
            Iterator iterator = this.savedLogins.entrySet().iterator();
            iterator.next();
            iterator.remove();
        }

        this.savedLogins.put(key, value);
        StateNotifier.notifyChanged(-166363441);
    }

    /**
     * Applies rememberLoginValue's eviction and insert to the given instance, then notifies.
     */
    public static void rememberLoginStatic(ClientPreferences prefs, String username, int value) {
        if(prefs == null) {
            prefs.getBrightnessChecked(value);
        }

        int key = hashString(prefs, username, -2064030934);
        if(prefs.savedLogins.size() >= 10 && !prefs.savedLogins.containsKey(key)) {
            Iterator iterator = prefs.savedLogins.entrySet().iterator();
            iterator.next();
            iterator.remove();
        }

        prefs.savedLogins.put(key, value);
        StateNotifier.notifyChanged(-166363441);
    }

    boolean hasHideUsername() {
        return this.hideUsername;
    }

    /**
     * Returns 0 when no entry exists, so a stored value of 0 cannot be told apart from a missing
     * one without hasRememberedLogin.
     */
    int getRememberedValueA(String username) {
        int key = hashString(this, username, -1852234434);
        if(!this.savedLogins.containsKey(key)) {
            return 0;
        } else {
            return (Integer) this.savedLogins.get(key);
        }
    }

    /**
     * Same lookup as getRememberedValueA, including 0 for a missing entry.
     */
    int getRememberedValueB(String username) {
        int hashed = hashString(this, username, -1759931642);

        if (!this.savedLogins.containsKey(hashed)) {
            return 0;
        }

        Integer login = (Integer) this.savedLogins.get(hashed);
        return login;
    }

    /**
     * Writes brightness and then notifies.
     */
    void setMusicVolumeAlt(int i, int unused) {
        try {
            this.brightness = i * -375465865;
            StateNotifier.notifyChanged(-166363441);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.am(" + ')');
        }
    }

    boolean isMusicEnabledChecked(int i) {
        try {
            return this.musicEnabled;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.ao(" + ')');
        }
    }

    boolean isMusicEnabledState() {
        return musicEnabled;
    }

    int getChatModeValue() {
        return -462032681 * this.chatMode;
    }

    int getChatModeState() {
        return -462032681 * this.chatMode;
    }

    public boolean isAreaSoundsEnabledValue() {
        return areaSoundsEnabled;
    }

    void notifyMusicChanged2(boolean flag) {
    }

    /**
     * Maps value along a curve with low 75 and high 10000. An input of 0 gives 0, 1 gives (10000 -
     * 75) / 9925 = 1, and 0.5 gives (148.9 - 75) / 9925, about 0.0074, so most of the rise comes
     * near 1. At a value of about 1.0076 the denominator reaches zero, and float division gives
     * infinity rather than throwing.
     */
    public static final float scaleValue(float value, int i) {
        try {
            float low = 75.0F;
            float high = 10000.0F;
            return (low * high / (high - (high - low) * value) - low) / (high - low);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.aj(" + ')');
        }
    }

    boolean isEffectsEnabledFinal2() {
        return this.effectsEnabled;
    }

    public int getBrightnessValue() {
        return 2056421703 * this.brightness;
    }

    void setHideUsernameChecked(boolean hide, byte b) {
        try {
            this.hideUsername = hide;
            StateNotifier.notifyChanged(-166363441);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.ae(" + ')');
        }
    }

    /**
     * Returns mixerVolume read with -1591948589, not musicVolume.
     */
    public int getMusicVolumeFinal() {
        return -1591948589 * this.mixerVolume;
    }

    void setMusicEnabledChecked(boolean enabled, short s) {
        try {
            this.musicEnabled = enabled;
            StateNotifier.notifyChanged(-166363441);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.ac(" + ')');
        }
    }

    void setAreaSoundsEnabledChecked2(boolean enabled, int i) {
        try {
            this.areaSoundsEnabled = enabled;
            StateNotifier.notifyChanged(-166363441);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.an(" + ')');
        }
    }

    public void resetLoginSlot() {
        this.loginSlot = 2 * -658538945;
    }

    double getMusicVolumeChecked(int i) {
        try {
            return this.musicVolume;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.az(" + ')');
        }
    }

    int getSoundEffectVolumeChecked(byte b) {
        try {
            return soundEffectVolume * -500348149;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.ad(" + ')');
        }
    }

    int getChatModeScaled(int i) {
        try {
            return this.chatMode * -823817623;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.ax(" + ')');
        }
    }

    /**
     * Instance form of getRememberedValueC: 0 for a missing entry, but a check of 1 or less throws
     * in that case.
     */
    int getRememberedValueChecked(String username, byte check) {
        try {
            int key = hashString(this, username, -1726126388);
            if (!this.savedLogins.containsKey(key)) {
                if (check <= 1) {
                    throw new IllegalStateException();
                }
                return 0;
            }

            return ((Integer)this.savedLogins.get(key)).intValue();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.bk(" + ')');
        }
    }

    /**
     * Same guarded hash as hashString: check must be below -1689534787 for any non-empty text.
     */
    int hashKeyChecked(String text, int check) {
        try {
            CharSequence lowercase = text.toLowerCase();
            int h = 0;

            for (int i = 0; i < lowercase.length(); ++i) {
                if (check >= -1689534787) {
                    throw new IllegalStateException();
                }

                h = (h << 5) - h + lowercase.charAt(i);
            }

            return h;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.bb(" + ')');
        }
    }

    String getRememberedUsernameFinal() {
        return this.rememberedUsername;
    }

    int getBrightnessFinal() {
        return brightness * 2056421703;
    }

    /**
     * Stores the volume, posts the EFFECTS event and then notifies; the second argument is not
     * read.
     */
    void setSoundEffectVolumeAndNotify(int i, int unused) {
        try {
            this.soundEffectVolume = -838948701 * i;
            this.postEffectsChanged(-1);
            StateNotifier.notifyChanged(-166363441);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "db.ah(" + ')');
        }
    }

}
