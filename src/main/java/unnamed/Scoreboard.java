/*
 * Keeps objectives, per-holder scores and teams in several maps that must stay in step. An
 * objective added through addObjective is held both by name and in its criteria's list.
 * scoresByName maps each holder name to a map from objective to ScoreCounter. teamsByName and
 * teamsByPlayer track membership alongside each team's own member collection. Mutating methods
 * update the indexes they touch and then call an on-hook, which is empty here so that subclasses
 * can react by overriding it. Three display slots hold objectives, and static helpers convert
 * between slot numbers and names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Scoreboard
{
    /**
     * Objective name to objective; addObjective keeps names unique.
     */
    private final Map objectivesByName = new HashMap();
    /**
     * Criteria to a List of the objectives using it, with each list created lazily.
     */
    private final Map objectivesByCriteria = new HashMap();
    /**
     * Holder name to a map from objective to ScoreCounter; getOrCreateScore creates the inner maps
     * lazily.
     */
    private final Map scoresByName = new HashMap();
    /**
     * Slots 0 to 2; any other index throws ArrayIndexOutOfBoundsException in setDisplaySlot and
     * getDisplaySlot.
     */
    private final ChunkPosition[] displayObjectives = new ChunkPosition[3];
    private final Map teamsByName = new HashMap();
    /**
     * Player name to team; addPlayerToTeam drops any earlier membership first, so each player maps
     * to at most one team.
     */
    private final Map teamsByPlayer = new HashMap();
    private static final String[] strings;

    public ChunkPosition getObjective(String name)
    {
        return (ChunkPosition)this.objectivesByName.get(name);
    }

    /**
     * A taken name throws IllegalArgumentException with a message built from strings[4], the name
     * and strings[3]; otherwise the objective is registered in both indexes before the hook fires.
     */
    public ChunkPosition addObjective(String name, Registry criteria)
    {
        ChunkPosition objective = this.getObjective(name);

        if (objective != null)
        {
            throw new IllegalArgumentException(new StringBuilder().append(strings[4]).append(name).append(strings[3]).toString());
        }
        else
        {
            objective = new ChunkPosition(this, name, criteria);
            Object objectives = (List)this.objectivesByCriteria.get(criteria);

            if (objectives == null)
            {
                objectives = new ArrayList();
                this.objectivesByCriteria.put(criteria, objectives);
            }

            ((List)objectives).add(objective);
            this.objectivesByName.put(name, objective);
            this.onObjectiveAdded(objective);
            return objective;
        }
    }

    public Collection getObjectives(Registry criteria)
    {
        Collection objectives = (Collection)this.objectivesByCriteria.get(criteria);
        // Returns a fresh copy, so callers can change it without touching the index; an unknown
        // criteria gives an empty list.
        return objectives == null ? new ArrayList() : new ArrayList(objectives);
    }

    /**
     * Creates on demand: a second call with the same name and objective returns the same
     * ScoreCounter. The objective is not checked against objectivesByName.
     */
    public ScoreCounter getOrCreateScore(String name, ChunkPosition objective)
    {
        Object scores = (Map)this.scoresByName.get(name);

        if (scores == null)
        {
            scores = new HashMap();
            this.scoresByName.put(name, scores);
        }

        ScoreCounter score = (ScoreCounter)((Map)scores).get(objective);

        if (score == null)
        {
            score = new ScoreCounter(this, objective, name);
            ((Map)scores).put(objective, score);
        }

        return score;
    }

    /**
     * Gathers each holder's score for this objective, skips holders without one, and sorts the new
     * list with ScoreCounter.VALUE_COMPARATOR.
     */
    public Collection getSortedScores(ChunkPosition objective)
    {
        ArrayList sortedScores = new ArrayList();
        Iterator iterator = this.scoresByName.values().iterator();

        while (iterator.hasNext())
        {
            Map scores = (Map)iterator.next();
            ScoreCounter score = (ScoreCounter)scores.get(objective);

            if (score != null)
            {
                sortedScores.add(score);
            }
        }

        Collections.sort(sortedScores, ScoreCounter.VALUE_COMPARATOR);
        return sortedScores;
    }

    public Collection getObjectiveList()
    {
        // Unlike getObjectives, this returns the map's live view, not a copy.
        return this.objectivesByName.values();
    }

    public Collection getScoreHolders()
    {
        // Live key view, so later score additions and removals show through it.
        return this.scoresByName.keySet();
    }

    public void removeScoreHolder(String name)
    {
        // Only the holder's scores go; team membership in teamsByPlayer is untouched, and the hook
        // fires only if the holder had a score map.
        Map scores = (Map)this.scoresByName.remove(name);

        if (scores != null)
        {
            this.onPlayerRemoved(name);
        }
    }

    public Collection getAllScores()
    {
        Collection scoreMaps = this.scoresByName.values();
        ArrayList allScores = new ArrayList();

        // The loop body is empty because the update clause does the work, appending every holder's
        // scores in turn.
        for (Iterator iterator = scoreMaps.iterator(); iterator.hasNext(); allScores.addAll(((Map)iterator.next()).values()))
        {
            ;
        }

        return allScores;
    }

    /**
     * An unknown holder gets a new empty map that is never stored, so writes to it are lost; a
     * known holder gets the live map.
     */
    public Map getPlayerScores(String name)
    {
        Object scores = (Map)this.scoresByName.get(name);

        if (scores == null)
        {
            scores = new HashMap();
        }

        return (Map)scores;
    }

    public void removeObjective(ChunkPosition objective)
    {
        this.objectivesByName.remove(objective.getName());

        // Slots are compared by identity, and any slot showing this objective is cleared.
        for (int slot = 0; slot < 3; ++slot)
        {
            if (this.getDisplaySlot(slot) == objective)
            {
                this.setDisplaySlot(slot, (ChunkPosition)null);
            }
        }

        List objectives = (List)this.objectivesByCriteria.get(objective.getCriteria());

        if (objectives != null)
        {
            objectives.remove(objective);
        }

        // Holders whose score map becomes empty stay in scoresByName.
        Iterator iterator = this.scoresByName.values().iterator();

        while (iterator.hasNext())
        {
            Map scores = (Map)iterator.next();
            scores.remove(objective);
        }

        this.onObjectiveRemoved(objective);
    }

    public void setDisplaySlot(int slot, ChunkPosition objective)
    {
        this.displayObjectives[slot] = objective;
    }

    public ChunkPosition getDisplaySlot(int slot)
    {
        return this.displayObjectives[slot];
    }

    public ScorePlayerTeam getTeam(String name)
    {
        return (ScorePlayerTeam)this.teamsByName.get(name);
    }

    public ScorePlayerTeam addTeam(String name)
    {
        ScorePlayerTeam team = this.getTeam(name);

        if (team != null)
        {
            // A taken team name throws IllegalArgumentException, mirroring addObjective.
            throw new IllegalArgumentException(new StringBuilder().append(strings[5]).append(name).append(strings[3]).toString());
        }
        else
        {
            team = new ScorePlayerTeam(this, name);
            this.teamsByName.put(name, team);
            this.onTeamAdded(team);
            return team;
        }
    }

    public void removeTeam(ScorePlayerTeam team)
    {
        this.teamsByName.remove(team.getName());
        // Members are unmapped in teamsByPlayer, but the team's own member collection is left as
        // it was.
        Iterator iterator = team.getMembers().iterator();

        while (iterator.hasNext())
        {
            String playerName = (String)iterator.next();
            this.teamsByPlayer.remove(playerName);
        }

        this.onTeamRemoved(team);
    }

    public boolean addPlayerToTeam(String playerName, String teamName)
    {
        // An unknown team returns false with no change. A player already in another team is
        // removed from it first, so a player moving from one team to another leaves the first
        // team's members and maps to the second.
        if (!this.teamsByName.containsKey(teamName))
        {
            return false;
        }
        else
        {
            ScorePlayerTeam team = this.getTeam(teamName);

            if (this.getPlayerTeam(playerName) != null)
            {
                this.removePlayerFromTeam(playerName);
            }

            this.teamsByPlayer.put(playerName, team);
            team.getMembers().add(playerName);
            return true;
        }
    }

    /**
     * Returns false when the player has no team; otherwise delegates to the two-argument form with
     * the player's current team.
     */
    public boolean removePlayerFromTeam(String playerName)
    {
        ScorePlayerTeam team = this.getPlayerTeam(playerName);

        if (team != null)
        {
            this.removePlayerFromTeam(playerName, team);
            return true;
        }
        else
        {
            return false;
        }
    }

    public void removePlayerFromTeam(String playerName, ScorePlayerTeam team)
    {
        // The identity check makes callers pass the team that getPlayerTeam reports; any other
        // team throws IllegalStateException with a message built from strings[6], the team name
        // and strings[7].
        if (this.getPlayerTeam(playerName) != team)
        {
            throw new IllegalStateException(new StringBuilder().append(strings[6]).append(team.getName()).append(strings[7]).toString());
        }
        else
        {
            this.teamsByPlayer.remove(playerName);
            team.getMembers().remove(playerName);
        }
    }

    public Collection getTeamNames()
    {
        return this.teamsByName.keySet();
    }

    public Collection getTeams()
    {
        return this.teamsByName.values();
    }

    public ScorePlayerTeam getPlayerTeam(String playerName)
    {
        return (ScorePlayerTeam)this.teamsByPlayer.get(playerName);
    }

    /**
     * The hooks do nothing here; the methods above call them after their index updates.
     */
    public void onObjectiveAdded(ChunkPosition objective) {}

    public void onObjectiveChanged(ChunkPosition objective) {}

    public void onObjectiveRemoved(ChunkPosition objective) {}

    public void onScoreUpdated(ScoreCounter score) {}

    public void onPlayerRemoved(String playerName) {}

    public void onTeamAdded(ScorePlayerTeam team) {}

    public void onTeamChanged(ScorePlayerTeam team) {}

    public void onTeamRemoved(ScorePlayerTeam team) {}

    /**
     * Returns the name of the given display slot, or null for an unknown slot.
     */
    public static String getDisplaySlotName(int slot)
    {
        // Slot 1 maps to strings[2] and slot 2 to strings[1]; getDisplaySlotId uses the same
        // pairing.
        switch (slot)
        {
            case 0:
                return strings[0];

            case 1:
                return strings[2];

            case 2:
                return strings[1];

            default:
                return null;
        }
    }

    public static int getDisplaySlotId(String slotName)
    {
        // Matching ignores case, an unmatched name gives -1, and a null name throws
        // NullPointerException from equalsIgnoreCase.
        return slotName.equalsIgnoreCase(strings[0]) ? 0 : (slotName.equalsIgnoreCase(strings[2]) ? 1 : (slotName.equalsIgnoreCase(strings[1]) ? 2 : -1));
    }

    // Decodes the obfuscated string table.
    static
    {
        // Same scheme as the other table: each character is XORed with a mask picked by its
        // position modulo 5, and the results are interned into strings.
        String[] encoded = new String[] {"", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];

        for (int index = 0; index < encoded.length; ++index)
        {
            char[] chars = encoded[index].toCharArray();
            int position = 0;

            if (chars.length > 0) do
            {
                int mask;

                switch (position % 5)
                {
                    case 0:
                        mask = 100;
                        break;

                    case 1:
                        mask = 86;
                        break;

                    case 2:
                        mask = 12;
                        break;

                    case 3:
                        mask = 22;
                        break;

                    default:
                        mask = 93;
                        break;
                }

                chars[position] = (char)(chars[position] ^ mask);
                ++position;
            }
            while (position < chars.length);

            decoded[index] = new String(chars).intern();
        }

        strings = decoded;
    }
}
