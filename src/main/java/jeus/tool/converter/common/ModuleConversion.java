/*
 * Converts a deployable archive in four steps: validatePath settles the target, the source is
 * extracted into a "WorkingSpace" directory beside it, its contents are converted, and the working
 * tree is packed as a new archive at the target. For an EAR, each contained .jar and .war goes
 * through convertModule again, in place, so nested archives are extracted inside the outer working
 * space. For EJB and servlet modules the subclass's convertJeusDD rewrites descriptors in the
 * extracted tree. Static helpers marshal JAXB descriptors and copy files for subclasses.
 */
package jeus.tool.converter.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import jeus.deploy.archivist.FileArchive;
import jeus.deploy.archivist.FileArchiveFactory;
import jeus.deploy.archivist.InputJarArchive;
import jeus.util.JeusException;
import jeus.util.JeusProperties;
import jeus.util.file.FileUtils;
import jeus.util.message.JeusMessage_Converter;
import jeus.xml.binding.util.JAXBContextFactory;

public abstract class ModuleConversion {
    public static String FS = System.getProperty("file.separator");

    /**
     * Module kinds passed as moduleType; CLIENT has no branch in step 3, so a client archive is
     * only extracted and packed again unchanged.
     */
    public final int EAR       = 0;
    public final int EJB       = 1;
    public final int SERVLET   = 2;
    public final int CLIENT    = 3;

    /**
     * extract into a working directory -->
     * convert contained modules or JEUS DD -->
     * package into <targetPath>
     * @param sourcePath source archive path
     * @param targetPath target file or directory name
     */
    public String convertModule(int moduleType, String sourcePath, String targetPath, boolean deleteSource) throws Exception {

        // Resolves the final target path first, so a missing source fails before anything is
        // opened or extracted.
        targetPath = validatePath(sourcePath, targetPath);

        FileArchive homeArchive = null, workingArchive = null, targetArchive = null;
        InputJarArchive sourceArchive = null;

        String workingSpaceName = "WorkingSpace";
        File workingSpace = null;

    // [1] get a JarArchive and a home dir
        String[] sourceDirectoryAndFileName = FileUtils.separateDirAndFile(sourcePath);
        String sourceDir = sourceDirectoryAndFileName[0];
        String sourceFile = sourceDirectoryAndFileName[1];

        String[] targetDirectoryAndFileName = FileUtils.separateDirAndFile(targetPath);
        String targetDir = targetDirectoryAndFileName[0];
        String targetFile = targetDirectoryAndFileName[1];

        try {
            // Home is the source's directory and the target archive is the directory that receives
            // the packed result; the source itself is opened as an archive embedded in home.
            homeArchive = (FileArchive)FileArchiveFactory.openArchiveStatic(sourceDir);
            targetArchive = (FileArchive)FileArchiveFactory.openArchiveStatic(targetDir);
            sourceArchive = homeArchive.getEmbeddedJarArchive(sourceFile);
        } catch (IOException e){
            throw new JeusException(JeusMessage_Converter._6101, sourceFile, e);
        }

    // [2] extract into a working space

        try {
            // The working directory sits next to the source; for a nested module this is inside
            // the outer archive's working space, so an EJB jar from an EAR extracts into
            // WorkingSpace/WorkingSpace.
            workingSpace = new File(sourceDir + FS + workingSpaceName);

            // if work directory exists, delete and create
            if(workingSpace.exists())
                deleteRecursively(workingSpace);

            workingSpace.mkdir();

            sourceArchive.extractArchive(homeArchive, workingSpaceName);

            // For nested modules deleteSource is true, which frees the original path so step 4 can
            // write the converted archive under the same name without hitting the exists check.
            if(deleteSource){
                sourceArchive.delete();
            } else {
                sourceArchive.close();
            }

            workingArchive = (FileArchive)FileArchiveFactory.openArchiveStatic(sourceDir + FS + workingSpaceName);
        } catch (IOException e){
            throw new JeusException(JeusMessage_Converter._6102, sourceArchive.getArchiveUri(), e);
        }

    // [3] exec conversion processing
        try {
            // modules contained in an ear archive
            if(moduleType == EAR){
                convertJarOrWar(workingSpace);

            // in jar file
            } else if (moduleType == EJB || moduleType == SERVLET) {
                convertJeusDD(moduleType, workingSpace, sourceFile);
            }
        } catch(Exception e){
            workingSpace.delete();
            throw e;
        }

    // [4] jar into a target dir
        File temp = null;
            // Final file inside the target directory; an existing file there is refused rather
            // than overwritten.
            temp = new File(targetArchive.getArchiveUri() + FS + targetFile);

        // targetFile exists
        if(temp.exists()){
            throw new JeusException(JeusMessage_Converter._6104, temp.getPath());
        } else {
            try {
                // Packs the converted tree as targetFile in the target directory, then removes the
                // working archive and directory.
                workingArchive.jarArchive(targetArchive, targetFile);
                workingArchive.delete();
                workingSpace.delete();
            } catch (IOException e){
                throw new JeusException(JeusMessage_Converter._6103, temp.getPath(), e);
            }
        }
        return targetPath;
    }

    /**
     * validate source path and target path
     *
     * source-check   -> compulsory
     * target-check   -> according to options
     */
    private String validatePath(String sourcePath, String targetPath) throws JeusException {
        File source = new File(sourcePath);

        if(!source.exists()){
            throw new JeusException(JeusMessage_Converter._6109, sourcePath);
        }

        String[] sourceDirectoryAndFileName = FileUtils.separateDirAndFile(sourcePath);
        String sourceFile = sourceDirectoryAndFileName[1];

        if(targetPath != null){
            String[] targetDirectoryAndFileName = FileUtils.separateDirAndFile(targetPath);
            String targetDir = targetDirectoryAndFileName[0];
            String targetFile = targetDirectoryAndFileName[1];

            File target = new File(targetPath);

            // if target directory exists,
            if(target.exists()){
                if(target.isDirectory()){
                    // An existing directory gets the source file name appended: target "out" with
                    // source "a/app.ear" gives "out/app.ear". An existing file keeps its path,
                    // which is how in-place nested conversion passes through.
                    targetPath = targetPath + FS + sourceFile;
                }
            // if target directory does not exists, makes the (directory + file)
            } else {
                // A dot in the last segment is taken as a file name, so only its parent is made:
                // "out/new.ear" creates "out" and stays as is, while "out" becomes "out/app.ear".
                if(targetFile.indexOf(".") >= 0){ // if targetPath is a dir+file name
                    File tDir = new File(targetDir);
                    tDir.mkdirs();
                } else { // if targetPath if a dir
                    File tDir = new File(targetPath);
                    tDir.mkdirs();
                    targetPath = targetPath + FS + sourceFile;
                }
            }
        } else {
            // With no target, the result goes into the JEUS application home under the source file
            // name.
            targetPath = JeusProperties.JEUS_APP_HOME + FS + sourceFile;
        }

        return targetPath;
    }

    /**
     * Converts each .jar as an EJB module and each .war as a servlet module, writing each result
     * back over the same file; only the top level of the extracted tree is scanned.
     */
    private void convertJarOrWar(File workingSpace) throws Exception {

        // only .jar and .war modules are converted; .rar modules are left as they are

        File[] fileList = workingSpace.listFiles();

        for(int i = 0; i < fileList.length; i++){
            File file = fileList[i];
            if(file.getName().endsWith(".jar")){
                convertModule(EJB, file.getAbsolutePath(), file.getAbsolutePath(), true);
            } else if (file.getName().endsWith(".war")){
                convertModule(SERVLET, file.getAbsolutePath(), file.getAbsolutePath(), true);
            }
        }
    }

    /**
     * Deletes children before the directory itself, since File.delete removes only empty
     * directories; for a plain file listFiles returns null and only the file is deleted.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if(children != null){
            for(int i = 0; i < children.length; i++){
                deleteRecursively(children[i]);
            }
        }
        file.delete();
    }

    /**
     * Subclass hook that converts the JEUS descriptors in the extracted tree f for the given
     * module type.
     */
    public abstract void convertJeusDD(int type, File f, String nodeName) throws Exception;

    public static void marshalDescriptor(Object descObject, String contextPackageName, File fpath)
            throws JAXBException, IOException, JeusException {
        // Marshal the descriptor back to file
        JAXBContext jc = JAXBContextFactory.getContext(contextPackageName);
        Marshaller m = jc.createMarshaller();

        try {
            if(fpath.getParent() != null) {
                new File(fpath.getParent()).mkdirs();
            }
        } catch(Exception e) {
            throw new JeusException(JeusMessage_Converter._6108, fpath.getPath(), e);
        }
        FileOutputStream os = new FileOutputStream(fpath);
        try {
            // Indented output; the stream is closed in finally even when marshalling fails.
            m.setProperty("jaxb.formatted.output", Boolean.TRUE);
            m.marshal(descObject, os);
        } finally {
            os.close();
        }
    }

    /**
     * Copies recursively, creating destDir and each subdirectory; srcDir must be an existing
     * directory, otherwise listFiles yields null and the loop fails.
     */
    public static void copyDirectory(String srcDir, String destDir) throws IOException {
        File srcDirFile = new File(srcDir);
        File[] srcDirFiles = srcDirFile.listFiles();

        makeDirectory(destDir);

        for(int i = 0; i < srcDirFiles.length; i++){
            File srcFile = srcDirFiles[i];

            if(srcFile.isFile()){
                File targetFile = new File(destDir + FS + srcDirFiles[i].getName());
                copyFile(srcDirFiles[i], targetFile);
            } else {
                copyDirectory(srcFile.getAbsolutePath(), destDir + FS + srcFile.getName());
            }
        }
    }

    public static void makeDirectory(String directory){
        File copyDir = new File(directory);
        makeDirectory(copyDir);
    }

    public static void makeDirectory(File directory){
        if(!directory.exists()){
            directory.mkdirs();
        }
    }

    /**
     * Copies in 1024-byte chunks, creating target's parent directories and overwriting any
     * existing target; the loop stops when read returns -1 at end of file.
     */
    public static void copyFile(File source, File target) throws IOException {
        byte[] buffer = new byte[1024]; // 버퍼 크기

        String targetParent = target.getParent();
        if(targetParent != null){
            new File(targetParent).mkdirs();
        }

        OutputStream outstr = new FileOutputStream(target);
        InputStream instr = new FileInputStream(source);

        int len;
        while((len = instr.read(buffer)) > 0){
            outstr.write(buffer, 0, len);
        }

        instr.close();
        outstr.close();
    }
}
