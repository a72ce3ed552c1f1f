/*
 * A settings screen that navigates to the personal-data and file-explorer screens, calls
 * deleteDBMetric, and starts an FTP transfer through ftpConn. The FTP button reads the saved
 * connection row and calls ftpConn on a background thread. It then shows the returned message on
 * the UI thread and runs importFiles. importFiles passes each file in the app's files directory
 * whose name passes validNameFile to readCSVFile, and deletes the ones it accepts. The database is
 * opened when the view is created and closed in onDestroy.
 */
package com.example.bmma.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.example.bmma.MAIN
import com.example.bmma.R
import com.example.bmma.csv.readCSVFile
import com.example.bmma.csv.validNameFile
import com.example.bmma.databinding.FragmentSettingsBinding
import com.example.bmma.db.DBManager
import com.example.bmma.ftp.Ftp
import java.io.File
import java.io.FileNotFoundException
import kotlin.concurrent.thread

class SettingsFragment : Fragment() {

    private lateinit var binding: FragmentSettingsBinding
    val contextThis = MAIN
    private val _bdManager = DBManager(contextThis)
    val ftp = Ftp()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        _bdManager.openDB()
        binding.buttonAddPersonalDate.setOnClickListener {
            contextThis.navController.navigate(R.id.personalDataFragment)
        }
        binding.buttonDownloadFTP.setOnClickListener {
            val dataList =_bdManager.readTableUser()
            var outdata = ""
            var ftpURL = ""
            var ftpLOG = ""
            var ftpPWD = ""
            var ftpPATH = ""
            if(dataList.isNotEmpty()){
                // With more than one row, the last row's values are the ones used.
                for (el in dataList){
                    ftpURL = el.url
                    ftpPATH = el.path
                    ftpLOG = el.log
                    ftpPWD = el.password
                }
                try {
                    // The download runs off the UI thread; its result and the import come back to it.
                    thread{
                        outdata = ftp.ftpConn(ftpURL, ftpPATH, ftpLOG, ftpPWD)
                        contextThis.runOnUiThread {
                            Toast.makeText(contextThis,outdata, Toast.LENGTH_SHORT).show()
                            importFiles()
                        }
                    }
                }catch(e: FileNotFoundException){}
            } else {
                // Without saved settings no download is attempted, but files already in the files
                // directory are still imported.
                Toast.makeText(context,getString(R.string.noUserData), Toast.LENGTH_SHORT).show()
                importFiles()
            }
        }
        binding.buttonDownloadPhone.setOnClickListener {
            contextThis.navController.navigate(R.id.fileExplorerFragment)
        }
        binding.buttonDeleteDB.setOnClickListener {
            _bdManager.deleteDBMetric()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _bdManager.closeDB()
    }

    /**
     * Both checks receive only the bare file name. A file is deleted only when it is a regular
     * file, its name passes validNameFile and readCSVFile returns true. Otherwise it stays where
     * it is and is tried again on the next import.
     */
    private fun importFiles() {
        val path = contextThis.filesDir
        val listOfFiles = File(path.toString()).list()
        for(it in listOfFiles!!){
            val file = File("$path/$it")
            if(file.isFile and validNameFile(it) && readCSVFile(it)){
                file.delete()
            }
        }
    }
}
