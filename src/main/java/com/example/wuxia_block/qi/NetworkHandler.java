/*
 * Keeps per-UUID state in static memory: a set of meditating players that flips on request, and a
 * map that creates an empty QiData for an id on first lookup.
 */
package com.example.wuxia_block.qi;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class NetworkHandler {

    public static void requestToggleMeditation(UUID playerId) {
        toggleMeditation(playerId);
    }

    // Método para cambiar el estado de meditación
    public static void toggleMeditation(UUID id) {
        if (MEDITATING.contains(id)) {
            MEDITATING.remove(id);
        } else {
            MEDITATING.add(id);
        }

    }

    public static boolean isMeditating(UUID id) {
        return MEDITATING.contains(id);
    }

    private static final Set<UUID> MEDITATING = new HashSet<>();

    /* Datos de Qi por jugador */
    private static final HashMap<UUID, QiData> QI_DATA = new HashMap<>();

    public static QiData getQiData(UUID id) {
        // computeIfAbsent returns the stored entry or stores a new one, so repeated calls for the
        // same id share one object.
        return QI_DATA.computeIfAbsent(id, k -> new QiData());
    }
}
