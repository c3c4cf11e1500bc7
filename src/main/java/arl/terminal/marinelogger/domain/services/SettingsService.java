package arl.terminal.marinelogger.domain.services;

import arl.terminal.marinelogger.db.SettingsDBRepository;
import arl.terminal.marinelogger.domain.entities.Setting;

/**
 * Gives the terminal's settings from their repository.
 */
public class SettingsService {

    private final SettingsDBRepository settingsRepository;

    /**
     * The repository is used as given.
     */
    public SettingsService(SettingsDBRepository settingsRepository) {
        this.settingsRepository = settingsRepository;
    }

    /**
     * Returns null when no settings are stored.
     */
    public Setting getSettings() {
        // Reads the database on every call; nothing is cached.
        return settingsRepository.getSettings();
    }
}
