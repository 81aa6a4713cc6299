/*
 * A Bukkit plugin that clears every online player's chat and keeps a language choice in its
 * config. onCommand branches on the argument count. With no arguments, /clog floods chat with
 * blank lines and broadcasts a notice. "config" alone shows help, and "config lang EN|ES" stores
 * the choice and saves it. Every reply first reads the config key "lang": null gives English text,
 * ES or EN pick their language ignoring case, and any other stored value sends no text at all.
 */
package me.dalrovio.clearlog;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds no fields; all state lives in the plugin config reached through getConfig.
 */
public class main extends JavaPlugin{

    /**
     * Only writes two log lines; no config defaults are written here, so "lang" stays null until
     * someone sets it.
     */
    public void onEnable()
    {
        getLogger().info("Starting ClearLog 1.6");
        getLogger().info("ClearLog 1.6 started!");
    }
    
    /**
     * Always returns true, including for unknown subcommands, which get no reply.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String args[])
    {
        // Zero arguments means the clear action.
        if(args.length < 1)
        {
            // Only this branch checks the command name; the argument branch below does not.
            if (command.getName().equalsIgnoreCase("clog"))
            {
                if(sender.hasPermission("clearlog.use"))
                {
                    for(Player player : Bukkit.getOnlinePlayers())
                    {
                       // Players holding clearlog.noclear keep their chat. Others get x = 1
                       // through 59, so 59 blank lines.
                       if(!player.hasPermission("clearlog.noclear"))
                       {
                        // Push the previous chat lines off the screen
                        for(int x = 1; x < 60;x++)
                            player.sendMessage(" ");
                       }
                    }
                    
                    // The chat is already cleared before this choice. If "lang" held, say, "FR",
                    // no notice would be broadcast at all.
                    if(getConfig().getString("lang") == null)
                        Bukkit.broadcastMessage(ChatColor.RED + "The chat log was deleted!");
                    else if(getConfig().getString("lang").equalsIgnoreCase("ES"))
                        Bukkit.broadcastMessage(ChatColor.RED + "El log del chat fue borrado!");
                    else if(getConfig().getString("lang").equalsIgnoreCase("EN"))
                        Bukkit.broadcastMessage(ChatColor.RED + "The chat log was deleted!");
                    
                    // Returning true tells Bukkit the clear was handled, so no usage text follows.
                    return true;
                }
                else
                {
                    // Without clearlog.use nothing is cleared; the denial text follows the same
                    // language rule.
                    if(getConfig().getString("lang") == null)
                        sender.sendMessage(ChatColor.RED + "You don't have permissions for this!");
                    else if(getConfig().getString("lang").equalsIgnoreCase("ES"))
                        sender.sendMessage(ChatColor.RED + "Tu no tienes permisos para esto!");
                    else if(getConfig().getString("lang").equalsIgnoreCase("EN"))
                        sender.sendMessage(ChatColor.RED + "You don't have permissions for this!");
                }
            }
        }
        else
        {
            // A first argument other than "config" gets no reply.
            if(args[0].equalsIgnoreCase("config"))
            {
                // Exactly one argument shows the help listing.
                if(args.length == 1)
                {
                    if(sender.hasPermission("clearlog.config"))
                    {
                        // The null-language help leaves out the lang line that the ES and EN
                        // listings include.
                        if(getConfig().getString("lang") == null)
                        {
                            sender.sendMessage("§f§m-------------------------");
                            sender.sendMessage("§6ClearLog config 1.6!");
                            sender.sendMessage("§f§m-------------------------");
                            sender.sendMessage("§6/clog §f Clear the log.");
                            sender.sendMessage("§6/clog config §f Config the plugin.");
                            sender.sendMessage("§f§m-------------------------");
                        }
                        else if(getConfig().getString("lang").equalsIgnoreCase("ES"))
                        {
                            sender.sendMessage("§f§m-------------------------");
                            sender.sendMessage("§6ClearLog config 1.6!");
                            sender.sendMessage("§f§m-------------------------");
                            sender.sendMessage("§6/clog §f Limpiar el log.");
                            sender.sendMessage("§6/clog config §f Configuracion del plugin.");
                            sender.sendMessage("§6/clog lang <ES|EN> §f Configurar el idioma.");
                            sender.sendMessage("§f§m-------------------------");
                        }
                        else if(getConfig().getString("lang").equalsIgnoreCase("EN"))
                        {
                            sender.sendMessage("§f§m-------------------------");
                            sender.sendMessage("§6ClearLog config 1.6!");
                            sender.sendMessage("§f§m-------------------------");
                            sender.sendMessage("§6/clog §f Clear the log.");
                            sender.sendMessage("§6/clog config §f Config the plugin.");
                            sender.sendMessage("§6/clog lang <ES|EN> §f Config the lang.");
                            sender.sendMessage("§f§m-------------------------");
                        }
                    }
                    else
                    {
                        if(getConfig().getString("lang") == null)
                            sender.sendMessage(ChatColor.RED + "You don't have permissions for this!");
                        else if(getConfig().getString("lang").equalsIgnoreCase("ES"))
                            sender.sendMessage(ChatColor.RED + "Tu no tienes permisos para esto!");
                        else if(getConfig().getString("lang").equalsIgnoreCase("EN"))
                            sender.sendMessage(ChatColor.RED + "You don't have permissions for this!");
                    }
                }
                else
                {
                    // Permission is checked before args[1] is read, so denied senders get no
                    // syntax feedback.
                    if(sender.hasPermission("clearlog.config"))
                    {
                        // Here args.length is at least 2, so args[1] is always present; args[2] is
                        // read only after the length test. "/clog config lang" (length 2) falls to
                        // the error text. "/clog config lang fr" passes this test but matches
                        // neither branch, so it gets no reply and leaves the config unchanged.
                        if(args[1].equalsIgnoreCase("lang") && args.length > 2)
                        {
                            if(args[2].equalsIgnoreCase("EN"))
                            {
                                sender.sendMessage("§aClearLog: lang set to §6English");
                                // The value is stored uppercase whatever case was typed.
                                // saveConfig writes it to disk so it survives a restart.
                                getConfig().set("lang", "EN");
                                this.saveConfig();
                            }
                            else if(args[2].equalsIgnoreCase("ES"))
                            {
                                sender.sendMessage("§aClearLog: Idioma cambiado a §6Español");
                                getConfig().set("lang", "ES");
                                this.saveConfig();
                            }
                        }
                        else
                        {
                            // Reached for any second argument other than "lang", or for "lang"
                            // with no value.
                            if(getConfig().getString("lang") == null)
                                sender.sendMessage("§cError in command syntax");
                            else if(getConfig().getString("lang").equalsIgnoreCase("ES"))
                                sender.sendMessage("§cError en el comando!");
                            else if(getConfig().getString("lang").equalsIgnoreCase("EN"))
                                sender.sendMessage("§cError in command!");
                        }
                    }
                    else
                    {
                        // Same denial text as the other branches, selected by the current "lang"
                        // value.
                        if(getConfig().getString("lang") == null)
                            sender.sendMessage(ChatColor.RED + "You don't have permissions for this!");
                        else if(getConfig().getString("lang").equalsIgnoreCase("ES"))
                            sender.sendMessage(ChatColor.RED + "Tu no tienes permisos para esto!");
                        else if(getConfig().getString("lang").equalsIgnoreCase("EN"))
                            sender.sendMessage(ChatColor.RED + "You don't have permissions for this!");
                    }
                }
                
                
                
            }
        }
        
        
        
        
        
        
        
        // Every path ends returning true, so Bukkit shows no usage text after a reply.
        return true;
    }
    
}
