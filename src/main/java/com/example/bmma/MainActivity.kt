/*
 * Single activity that hosts the navigation graph inside a drawer layout. onCreate publishes the
 * instance as MAIN, opens the database, inflates the layout, and connects the toolbar and drawer
 * menu to the nav controller. onDestroy closes the database, so the database stays open only while
 * this activity exists. onSupportNavigateUp hands the toolbar's up button to the nav controller
 * first.
 */
package com.example.bmma

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.example.bmma.databinding.ActivityMainBinding
import com.example.bmma.db.DBManager
import com.google.android.material.navigation.NavigationView

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Built with this as context when the activity is constructed, before onCreate; it is used
     * only after openDB runs there.
     */
    private val _bdManager = DBManager(this)
    private lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Set before any other step so that code reading MAIN or contextThis gets this instance; a
        // recreated activity overwrites it.
        MAIN = this

        // Инициализация базы данных
        _bdManager.openDB()

        // Вспомогательно binding-класс, автоматически создаваемые из файлов разметки
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Установка тулбара
        setSupportActionBar(binding.appBarMain.toolbar)

        // Вывод меню типа гамбургер
        val drawerLayout: DrawerLayout = binding.drawerLayout
        val navView: NavigationView = binding.navView

        // Список фрагментов, для которых не будет кнопки "назад"
        navController = findNavController(R.id.nav_host_fragment_content_main)
        // These four destinations count as top level: on them the toolbar shows the drawer toggle
        // instead of a back arrow.
        appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.nav_settings, R.id.nav_metrics, R.id.nav_data, R.id.nav_information
            ), drawerLayout
        )

        // Установка кнопки "назад"
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

    }

    // Закрываем базу при выходе из программы
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with openDB in onCreate.
        _bdManager.closeDB()
    }

    // Инициализация кнопки "назад"
    override fun onSupportNavigateUp(): Boolean {

        // If the nav controller cannot go up, the call falls through to the default up handling.
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()

    }

}
